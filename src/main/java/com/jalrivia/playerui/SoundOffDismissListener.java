/*
 * Looks up the volume button by its id in the activity's layout and makes it visible again,
 * undoing SoundOffClickListener's hiding.
 */
package com.jalrivia.playerui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The volume popup of the mute screen closed: the button that opened it shows again.
 */
final class SoundOffDismissListener implements PopupWindow.OnDismissListener {

	final PlayerSoundOffActivity activity;

	SoundOffDismissListener(PlayerSoundOffActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.findViewById(ViewIds.volumeButtonId).setVisibility(View.VISIBLE);
	}
}
