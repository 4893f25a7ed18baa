/*
 * When a micro video ends, rewinds it to the start and pauses it if it plays offline or a network
 * is available; otherwise shows the no-network panel.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.tohai.media.player.BasePlayer;
import com.tohai.media.player.BasePlayer.OnCompletionListener;
import com.torravik.movie.all.util.NetworkUtil;

final class MicroVideoCompletionListener implements BasePlayer.OnCompletionListener{

    final MicroVideoPlayActivity activity;

    MicroVideoCompletionListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(BasePlayer mp) {
        if (activity.isOfflinePlay || NetworkUtil.isNetworkConnected(activity)) {
            activity.vvMovie.seekTo(0);
            activity.pausePlayback();
            return;
        }
        // Reached only for online playback without a connection. The player is not rewound here,
        // so it stays at its end.
        activity.llPlayerNoNet.setVisibility(View.VISIBLE);
    }
}
