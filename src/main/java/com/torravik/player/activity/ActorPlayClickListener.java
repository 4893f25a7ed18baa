/*
 * Moves the player to the actor's start point and resumes it, then finishes the panel.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Plays the shown actor's scene in the player and closes the panel.
 */
class ActorPlayClickListener implements View.OnClickListener {
	private final PlayerActorActivity activity;

	ActorPlayClickListener(PlayerActorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlayerActivity player = PlayerActivity.instance;
		// PlayerActivity.instance can be null when the player is gone; in that case the panel
		// still closes.
		if (player != null) {
			player.seekTo2(activity.actor.getStartPoint());
			player.resumePlayer();
		}
		activity.finish();
	}
}
