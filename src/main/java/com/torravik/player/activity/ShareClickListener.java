/*
 * Opens the share panel for one TimePoint, labelled with a fixed play-type string that depends on
 * which constructor built the listener.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.torravik.movie.v3.player.MovieInfo.TimePoint;

/**
 * Opens the share panel for the knowledge item or highlight that a panel shows.
 */
class ShareClickListener implements View.OnClickListener {
	private final Activity activity;
	private final String type;
	private final TimePoint point;

	ShareClickListener(PlayerKnowledgeActivity activity) {
		this.activity = activity;
		this.type = "\u8da3\u5473\u77e5\u8bc6";
		// The current item is captured here, so a later change to activity.currentKnowledge does
		// not reach this listener.
		this.point = activity.currentKnowledge;
	}

	ShareClickListener(PlayerWonderfulClipActivity activity, TimePoint point) {
		this.activity = activity;
		this.type = "\u7cbe\u5f69\u7247\u6bb5";
		this.point = point;
	}

	@Override
	public void onClick(View v) {
		// No actor id is passed, so the share screen gets no actorId extra.
		SharePanels.open(activity, type, point.getId(), null);
	}
}
