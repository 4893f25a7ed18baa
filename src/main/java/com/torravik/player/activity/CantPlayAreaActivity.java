/*
 * An untitled screen with a close button and a feedback link, both of which finish it. The link
 * first opens feedback through the delegate held statically by PlayerActivity.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalrivia.playerui.LayoutIds;
import com.jalrivia.playerui.ViewIds;

public class CantPlayAreaActivity extends Activity implements View.OnClickListener {
	private ImageView closeButton;
	private TextView feedbackText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.cant_play_area);
		
		closeButton	= (ImageView) findViewById(ViewIds.close_button);
		feedbackText	= (TextView) findViewById(ViewIds.feedback_text);
		closeButton.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
	
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.close_button) {
			finish();
		} else if (id == ViewIds.feedback_text) {
			// Feedback is opened with this activity as the context before the screen finishes.
			PlayerActivity.movieInfoDelegate.showFeedback(this);
			finish();
		}
	}
	
}
