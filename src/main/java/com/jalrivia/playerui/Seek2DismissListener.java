/*
 * Undoes the hiding done by Seek2ClickListener through the activity's volumeButton field, so the
 * button comes back however the popup was closed.
 */
package com.jalrivia.playerui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The volume popup of the gesture volume screen closed: the button that opened it shows again.
 */
final class Seek2DismissListener implements PopupWindow.OnDismissListener {

	final PlayerSoundSeek2Activity activity;

	Seek2DismissListener(PlayerSoundSeek2Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.volumeButton.setVisibility(View.VISIBLE);
	}
}
