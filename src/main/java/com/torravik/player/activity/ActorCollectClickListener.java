/*
 * Asks the shared movie info delegate to collect the actor shown by the panel, keyed by the
 * actor's id and a fixed play type. The new count arrives later through CollectStateListener.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Collects (or uncollects) the shown actor; the delegate reports back through CollectStateListener.
 */
class ActorCollectClickListener implements View.OnClickListener {
	private final PlayerActorActivity activity;

	ActorCollectClickListener(PlayerActorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PlayerActivity.movieInfoDelegate.collectPlayTypeWithKeyId(activity, activity.actor.getId(), "演员出场");
	}
}
