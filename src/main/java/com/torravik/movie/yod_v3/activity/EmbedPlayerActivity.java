/*
 * Hosts an embedded video player. findViewById creates a VideoPlayerController over the window's
 * decor view and the launching intent. It also wires the frame, play and back views to their
 * listeners and sizes the frame to the screen width at a widescreen ratio. The controller lives as
 * long as the activity: it is paused in onPause and released in onDestroy.
 */
package com.torravik.movie.yod_v3.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.torravik.movie.yod_v3.R;
import com.torravik.player.activity.VideoPlayerController;

/**
 * 内嵌播放
 */
public class EmbedPlayerActivity extends BaseMusicActivity {

	VideoPlayerController playerController;
	protected VideoView videoView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Reads the default display's pixel width; the context must be an Activity because of the
	 * cast.
	 */
	private static int getScreenWidth(Context mContext) {
		Display mDisplay = ((Activity) mContext).getWindowManager()
				.getDefaultDisplay();
		int width = mDisplay.getWidth();
		return width;
	}

	@Override
	protected void loadViewLayout() {

	}

	@Override
	protected void findViewById() {
		playerController = new VideoPlayerController(this, this.getWindow()
				.getDecorView(), getIntent());
		findViewById(2131297782);
		videoView = (VideoView) findViewById(R.id.videoView);
		ViewGroup.LayoutParams lp = findViewById(R.id.fram_layout).getLayoutParams();
		findViewById(R.id.fram_layout).setOnClickListener(new FrameLayoutClickListener(this));
		findViewById(R.id.play).setOnClickListener(new PlayClickListener(this));
		findViewById(R.id.back).setOnClickListener(new BackClickListener(this));
		// The frame fills the screen width, with height equal to width divided by 1.77, e.g. 1080
		// px wide gives 610 px tall.
		lp.width = getScreenWidth(this);
		lp.height = (int) (getScreenWidth(this) / 1.77);

	}

	@Override
	protected void setListener() {
	}

	@Override
	protected void processLogic() {
	}

	/*
	 * 销毁时释放播放控制器
	 */
	@Override
	protected void onDestroy() {
		if (playerController != null) {
			playerController.release();
		}
		// Nulled after release so that the null check above skips any second release.
		playerController = null;
		super.onDestroy();
	}

	/*
	 * activity切换时视频播放状态恢复成暂停状态
	 */
	@Override
	protected void onPause() {
		// Pauses only while playing, so a stopped player is left as it is.
		if (playerController.videoView.isPlaying())
			playerController.pause();
		super.onPause();
	}

}
