/*
 * Logs player errors for MicroVideoPlayActivity with their what and extra codes.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.tohai.media.player.BasePlayer;
import com.tohai.media.player.BasePlayer.OnErrorListener;

final class MicroVideoPlayErrorListener implements BasePlayer.OnErrorListener {

    final MicroVideoPlayActivity activity;

    MicroVideoPlayErrorListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onError(BasePlayer player, int what, int extra) {
        Log.e(activity.simpleName,"what :" + what + ",extra:" + extra);
        // Every error gets the same reply, true, whatever the codes. Nothing on the player screen
        // changes here.
        return true;
    }
}
