/*
 * Click listener that starts a download of the adapter's movieBaseInfo through
 * DownloadUtil.startDownload, unless NetworkUtils.isFastClick reports a rapid repeat tap.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.NetworkUtils;

final class CommentInputClickListener implements View.OnClickListener {

    final MicroVideoPlayAdapter adapter;

    CommentInputClickListener(MicroVideoPlayAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isFastClick()) {
            DownloadUtil.startDownload(adapter.activity, adapter.movieBaseInfo);
        }
    }
}
