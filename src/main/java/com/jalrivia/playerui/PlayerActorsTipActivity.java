/*
 * Shows a left-docked, full-height actor tip panel whose image is sized in proportion to screen
 * height, with the close button wired to ActorsTipCloseListener.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PlayerActorsTipActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.actorsTip);
		this.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		this.getWindow().setGravity(Gravity.LEFT);
		DisplayMetrics tmpMetrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(tmpMetrics);
		ImageView img = (ImageView)this.findViewById(ViewIds.actorImage);
		// Scales a 192 by 280 design against a 720-pixel height, multiplying before dividing to
		// keep integer precision. Example: a screen 1080 pixels high gives 288 wide by 420 high.
		int imgHeight = 280*tmpMetrics.heightPixels/720;
		int imgWdith = 192*tmpMetrics.heightPixels/720;
		img.getLayoutParams().width = imgWdith;
		img.getLayoutParams().height = imgHeight;
		this.findViewById(ViewIds.actorsTipClose).setOnClickListener(new ActorsTipCloseListener(this));
	}

}
