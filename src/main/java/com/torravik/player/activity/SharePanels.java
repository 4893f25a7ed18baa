/*
 * Builds and starts the share screen's intent, carrying the play type, the item id and the
 * caller's simple class name.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens SharePanelActivity for one item of a play type (the extras it reads).
 */
class SharePanels {

	static void open(Activity from, String type, String id, String actorId) {
		Intent intent = new Intent(from, SharePanelActivity.class);
		intent.putExtra("type", type);
		intent.putExtra("From", from.getClass().getSimpleName());
		intent.putExtra("id", id);
		// actorId is added only when it is non-null.
		if (actorId != null) {
			intent.putExtra("actorId", actorId);
		}
		from.startActivity(intent);
	}
}
