/*
 * When the volume screen's popup closes, finds the volume button by id in the activity and shows
 * it again, undoing the hiding done on click.
 */
package com.jalrivia.playerui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The volume popup of the volume screen closed: the button that opened it shows again.
 */
final class SoundSeekDismissListener implements PopupWindow.OnDismissListener {

	final PlayerSoundSeekActivity activity;

	SoundSeekDismissListener(PlayerSoundSeekActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.findViewById(ViewIds.volumeButtonId).setVisibility(View.VISIBLE);
	}
}
