/*
 * When the volume popup closes, the player looks up the volume button by id and makes it visible
 * again.
 */
package com.torravik.player.activity;

import android.widget.PopupWindow;

import com.jalrivia.playerui.ViewIds;

/**
 * The volume popup closed: the volume button shows again.
 */
class DismissListener implements PopupWindow.OnDismissListener {
    private final PlayerActivity activity;

    DismissListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.findViewById(ViewIds.volume_button).setVisibility(android.view.View.VISIBLE);
    }
}
