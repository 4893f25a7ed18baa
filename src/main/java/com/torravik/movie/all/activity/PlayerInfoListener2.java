/*
 * Drives the activity's loading indicator from the player's info events: code 701 shows it, code
 * 702 hides it, and all other codes are ignored.
 */
package com.torravik.movie.all.activity;

import com.tohai.media.player.BasePlayer;

final class PlayerInfoListener2 implements BasePlayer.OnInfoListener {

    final PlayDetailActivity activity;
    
    PlayerInfoListener2(PlayDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final boolean onInfo(BasePlayer player, int what, int extra) {
        switch (what) {
            case 701: // buffering start
                PlayDetailActivity.showLoading(activity);
                break;
            case 702: // buffering end
                PlayDetailActivity.hideLoading(activity);
                break;
            default:
                break;
        }
        // Returns true for every code, including the ignored ones.
        return true;
    }
}
