package com.jalrivia.playerui;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * Selects the first tab of the mode picker: the two drawables go to the first and the second tab,
 * the selected tab's text turns blue and the other's white.
 */
final class FirstTabClickListener implements View.OnClickListener {

	final PlayerModeSwitch2Actity activity;
	final Drawable firstDrawable;
	final Drawable secondDrawable;

	FirstTabClickListener(PlayerModeSwitch2Actity activity, Drawable firstDrawable, Drawable secondDrawable) {
		this.activity = activity;
		this.firstDrawable = firstDrawable;
		this.secondDrawable = secondDrawable;
	}

	@Override
	public void onClick(View v) {
		activity.firstTab.setCompoundDrawables(firstDrawable, null, null, null);
		activity.secondTab.setCompoundDrawables(secondDrawable, null, null, null);
		activity.firstTab.setTextColor(Color.parseColor("#0099ff"));
		activity.secondTab.setTextColor(Color.parseColor("#ffffff"));
	}
}
