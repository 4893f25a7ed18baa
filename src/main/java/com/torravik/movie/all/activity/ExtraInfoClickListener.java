/*
 * Starts a download of the current movie when clicked. It skips the download during offline
 * playback, when no movie info is loaded, or when the fast-click check flags the click.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.NetworkUtils;

final class ExtraInfoClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;

    ExtraInfoClickListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Because of short-circuit evaluation, isFastClick is called only after the offline and
        // null checks pass.
        if (!this.activity.isOfflinePlay && this.activity.movieBaseInfo != null && !NetworkUtils.isFastClick()) {
            DownloadUtil.startDownload(this.activity, this.activity.movieBaseInfo);
        }
    }
}
