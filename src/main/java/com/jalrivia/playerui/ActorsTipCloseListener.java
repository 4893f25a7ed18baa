package com.jalrivia.playerui;

import android.view.View;

/**
 * Closes the actor card.
 */
final class ActorsTipCloseListener implements View.OnClickListener {

	final PlayerActorsTipActivity activity;

	ActorsTipCloseListener(PlayerActorsTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
