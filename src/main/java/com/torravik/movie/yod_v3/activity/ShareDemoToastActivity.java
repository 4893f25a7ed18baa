/*
 * A small dialog-style activity built through the layout, view and logic hooks of BaseActivity; it
 * shows the displayContents text from the intent and finishes when the confirm button is pressed.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;

/**
 * 微博分享失败的提示框：显示微博给的说明（displayContents），"确定"关闭。
 */
public class ShareDemoToastActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.v3l_share_toast);
		// The window wraps its content and is centred, so the layout appears as a small box rather
		// than filling the screen.
		getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.CENTER);
	}

	@Override
	protected void findViewById() {
		((TextView) findViewById(R.id.tv_message)).setText(getIntent().getStringExtra("displayContents"));
		findViewById(R.id.tv_toast_sure).setOnClickListener(this);
	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
