/*
 * Reads the ClassicLine from the panel's "timePoint" extra on each click and asks the delegate to
 * collect it under a fixed play type; the cast fails if the extra holds another type.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Collects the shown line; the delegate reports back through CollectStateListener.
 */
class ClassicCollectClickListener implements View.OnClickListener {
	private final PlayerClassicDialogueActivity activity;

	ClassicCollectClickListener(PlayerClassicDialogueActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlayerActivity.movieInfoDelegate.collectPlayTypeWithKeyId(activity, ((com.torravik.movie.v3.player.MovieInfo.ClassicLine) activity.getIntent().getSerializableExtra("timePoint")).getId(), "经典台词");
	}
}
