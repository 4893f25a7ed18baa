/*
 * Shows a title-less notice screen whose back button closes it and whose feedback link opens
 * FeedBackActivity.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;

public class CantPlayAreaActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView feedbackText;

	@Override
	protected void loadViewLayout() {
		// The no-title feature has to be requested before setContentView, or the platform throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_not_available_range);
	}

	@Override
	protected void findViewById() {
		backButton = (ImageView) findViewById(R.id.btn_not_available_back);
		feedbackText = (TextView) findViewById(R.id.tv_feedback);

	}

	@Override
	protected void setListener() {
		backButton.setOnClickListener(this);
		feedbackText.setOnClickListener(this);
	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_not_available_back:
			finish();
			break;
		case R.id.tv_feedback:
			// Feedback opens on top, leaving this notice in the back stack.
			startActivity(new Intent(getApplicationContext(),
					FeedBackActivity.class));
			break;
		default:
			break;
		}

	}
}
