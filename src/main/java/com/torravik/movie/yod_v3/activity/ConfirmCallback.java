/*
 * Runs the deletion of collected artists on an ArtistCollectActivity when the user accepts the
 * confirm dialog.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 确认删除收藏的影人。
 */
class ConfirmCallback implements ConfirmDialog.DialogEventListener {

	private final ArtistCollectActivity activity;

	ConfirmCallback(ArtistCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// Runs for whichever dialog button this listener is attached to; the which view is not
		// checked, so attach it only to the confirm button.
		activity.deleteCollectedActors();
	}
}
