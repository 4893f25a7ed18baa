/*
 * When the pause screen's popup closes, finds the view with the first button id in the activity's
 * layout and makes it visible again.
 */
package com.jalrivia.playerui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The volume popup of the pause screen closed: the button that opened it shows again.
 */
final class SharePopupDismissListener implements PopupWindow.OnDismissListener {

	final PlayerMoviePause3BtnActivity activity;

	SharePopupDismissListener(PlayerMoviePause3BtnActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.findViewById(ViewIds.firstButtonId).setVisibility(View.VISIBLE);
	}
}
