/*
 * Handles a click on the mode picker's second tab. It swaps the tab icons and text colours to mark
 * that tab as selected, returns mode 0 as an OK result and closes the picker.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Picks the second tab's mode (0): the tab takes the selected look and the mode goes back to
 * the player as the result.
 */
class SecondModeClickListener implements View.OnClickListener {
	private final PlayerSelModeActivity activity;
	private final Drawable selected;
	private final Drawable normal;

	SecondModeClickListener(PlayerSelModeActivity activity, Drawable selected, Drawable normal) {
		this.activity = activity;
		this.selected = selected;
		this.normal = normal;
	}

	@Override
	public void onClick(View v) {
		// setCompoundDrawables draws each drawable within its own bounds, so the drawables passed
		// in must already have bounds set.
		activity.secondTab.setCompoundDrawables(selected, null, null, null);
		activity.firstTab.setCompoundDrawables(normal, null, null, null);
		activity.secondTab.setTextColor(Color.parseColor("#0099ff"));
		activity.firstTab.setTextColor(Color.parseColor("#ffffff"));
		// The caller reads the choice from the mode extra.
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("mode", 0));
		activity.finish();
	}
}
