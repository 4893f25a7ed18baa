/*
 * Marks the first tab as selected and the second as normal, then finishes with mode 1 as the
 * result.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Picks the first tab's mode (1): the tab takes the selected look and the mode goes back to
 * the player as the result.
 */
class FirstModeClickListener implements View.OnClickListener {
	private final PlayerSelModeActivity activity;
	private final Drawable selected;
	private final Drawable normal;

	FirstModeClickListener(PlayerSelModeActivity activity, Drawable selected, Drawable normal) {
		this.activity = activity;
		this.selected = selected;
		this.normal = normal;
	}

	@Override
	public void onClick(View v) {
		// These drawables only show if their bounds were set before they were passed in, since
		// setCompoundDrawables does not size them.
		activity.firstTab.setCompoundDrawables(selected, null, null, null);
		activity.secondTab.setCompoundDrawables(normal, null, null, null);
		activity.firstTab.setTextColor(Color.parseColor("#0099ff"));
		activity.secondTab.setTextColor(Color.parseColor("#ffffff"));
		// The caller reads "mode" from the result intent; the tab styling is applied just before
		// the screen closes.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("mode", 1));
		activity.finish();
	}
}
