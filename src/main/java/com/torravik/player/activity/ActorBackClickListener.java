/*
 * Finishes the PlayerActorActivity it was built with when its view is clicked, with no other
 * effect.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Back closes the actor panel.
 */
class ActorBackClickListener implements View.OnClickListener {
	private final PlayerActorActivity activity;

	ActorBackClickListener(PlayerActorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
