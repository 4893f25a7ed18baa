package com.torravik.movie.yod_v3.activity;

import android.os.SystemClock;
import android.view.View;

import com.torravik.movie.yod_v3.YodApplication;

/**
 * 关于页的标志：半秒内连点三次，在版权处显示版本号与渠道。
 */
class LogoClickListener implements View.OnClickListener {

	private final AboutUsActivity activity;
	private final long[] hits;

	LogoClickListener(AboutUsActivity activity, long[] hits) {
		this.activity = activity;
		this.hits = hits;
	}

	@Override
	public void onClick(View v) {
		// Shifting left drops the oldest time and frees the last slot for this tap.
		System.arraycopy(hits, 1, hits, 0, hits.length - 1);
		hits[hits.length - 1] = SystemClock.uptimeMillis();
		// hits[0] is the tap from hits.length taps ago; with length 3, taps at 0, 200 and 400 ms
		// leave 0 in hits[0], which is within 500 ms of now, so the text shows.
		if (hits[0] >= SystemClock.uptimeMillis() - 500) {
			activity.copyrightView.setText("版本号 " + activity.getVersionCode() + "  渠道 " + YodApplication.getChannelName());
		}
	}
}
