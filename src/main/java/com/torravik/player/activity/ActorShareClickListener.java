/*
 * Opens SharePanels from the actor panel, passing the actor's id both as the shared item and as
 * the last argument.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Opens the share panel for the shown actor.
 */
class ActorShareClickListener implements View.OnClickListener {
	private final PlayerActorActivity activity;

	ActorShareClickListener(PlayerActorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SharePanels.open(activity, "\u6f14\u5458\u51fa\u573a", activity.actor.getId(), activity.actor.getId());
	}
}
