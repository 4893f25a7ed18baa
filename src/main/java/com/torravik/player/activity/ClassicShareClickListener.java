/*
 * Opens SharePanels for the ClassicLine given at construction, passing its id with null as the
 * last argument, where the actor share repeats the id instead.
 */
package com.torravik.player.activity;

import android.view.View;

import com.torravik.movie.v3.player.MovieInfo.ClassicLine;

/**
 * Opens the share panel for the shown line.
 */
class ClassicShareClickListener implements View.OnClickListener {
	private final PlayerClassicDialogueActivity activity;
	private final ClassicLine line;

	ClassicShareClickListener(PlayerClassicDialogueActivity activity, ClassicLine line) {
		this.activity = activity;
		this.line = line;
	}

	@Override
	public void onClick(View v) {
		SharePanels.open(activity, "\u7ecf\u5178\u53f0\u8bcd", line.getId(), null);
	}
}
