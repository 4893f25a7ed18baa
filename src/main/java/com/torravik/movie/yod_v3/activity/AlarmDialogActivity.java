/*
 * Shows a dialog-style screen with two actions. "View" opens MovieDetailsActivity. "Close" stops
 * mediaPlayer if it is playing and then finishes. The stop is guarded by a null check and an
 * isPlaying check, and any exception is caught and logged so finish still runs.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;

/**
 * 闹钟Dialog界面
 */
public class AlarmDialogActivity extends BaseActivity implements
		OnClickListener {
	private MediaPlayer mediaPlayer;// 音频播放
	private TextView detailsView;
	private TextView closeView;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.item_dialog);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AlarmDialogActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AlarmDialogActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		detailsView = (TextView) findViewById(R.id.tv_chakan);
		closeView = (TextView) findViewById(R.id.tv_cancel);

	}

	@Override
	protected void setListener() {
		detailsView.setOnClickListener(this);
		closeView.setOnClickListener(this);

	}

	@Override
	protected void processLogic() {

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_chakan:
			// The intent carries no extras, so MovieDetailsActivity receives no movie id from
			// here.
			Intent intent = new Intent(this, MovieDetailsActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_cancel:
			try {
				if (mediaPlayer != null) {
					if (mediaPlayer.isPlaying()) {
						mediaPlayer.stop();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// finish runs whether or not the stop succeeded, because the exception is caught
			// above.
			finish();
			break;
		}
	}
}
