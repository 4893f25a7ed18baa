/*
 * Click handler that finishes the given PlayerActorActivity, behaving the same as
 * ActorBackClickListener.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the actor panel.
 */
class ActorCloseClickListener implements View.OnClickListener {
	private final PlayerActorActivity activity;

	ActorCloseClickListener(PlayerActorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
