/*
 * Player info listener that shows the activity's loading indicator while buffering and hides it
 * when buffering ends.
 */
package com.torravik.movie.all.activity;

import com.tohai.media.player.BasePlayer;

final class PlayerInfoListener implements BasePlayer.OnInfoListener {
    final MicroVideoPlayActivity activity;

    PlayerInfoListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(BasePlayer player, int what, int extra) {
        switch (what) {
            // buffering started
            case 701: {
                activity.showLoading();
                break;
            }
            // buffering ended
            case 702: {
                activity.hideLoading();
                break;
            }
        }
        // Returns true for every code, including the ones this switch ignores.
        return true;
    }
}
