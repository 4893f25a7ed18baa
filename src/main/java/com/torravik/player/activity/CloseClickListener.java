/*
 * Finishes the PlayerKnowledgeActivity on click and does nothing else.
 */
package com.torravik.player.activity;

import android.view.View;

/**
 * Closes the knowledge panel.
 */
class CloseClickListener implements View.OnClickListener {
	private final PlayerKnowledgeActivity activity;

	CloseClickListener(PlayerKnowledgeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
