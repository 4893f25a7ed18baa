/*
 * Click handler that starts downloading the detail adapter's current video, using the adapter's
 * activity and base info.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.NetworkUtils;

final class CollectClickListener2 implements View.OnClickListener {
	final MovieDetailAdapter adapter;
	
	CollectClickListener2(MovieDetailAdapter adapter2) {
		this.adapter = adapter2;
	}

	@Override
	public final void onClick(View v) {
		// When isFastClick returns true, the tap is dropped and nothing at all is done for it.
		if (!NetworkUtils.isFastClick()) {
			DownloadUtil.startDownload(this.adapter.activity, this.adapter.baseInfo);
		}
	}
}
