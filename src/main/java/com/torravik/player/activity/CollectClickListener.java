/*
 * One listener class serves two panels: the constructor picked fixes the play type string sent to
 * the delegate. On each click the TimePoint is read from the panel's "timePoint" extra and its id
 * is collected.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.view.View;

import com.torravik.movie.v3.player.MovieInfo.TimePoint;

/**
 * Collects the knowledge item or highlight that a panel shows; the delegate reports back through
 * CollectStateListener.
 */
class CollectClickListener implements View.OnClickListener {
	private final Activity activity;
	private final String type;

	CollectClickListener(PlayerKnowledgeActivity activity) {
		this.activity = activity;
		this.type = "\u8da3\u5473\u77e5\u8bc6";
	}

	CollectClickListener(PlayerWonderfulClipActivity activity) {
		this.activity = activity;
		this.type = "\u7cbe\u5f69\u7247\u6bb5";
	}

	@Override
	public void onClick(View v) {
		// The extra is read on each click, so it must be a TimePoint or the cast fails.
		TimePoint point = (TimePoint) activity.getIntent().getSerializableExtra("timePoint");
		PlayerActivity.movieInfoDelegate.collectPlayTypeWithKeyId(activity, point.getId(), type);
	}
}
