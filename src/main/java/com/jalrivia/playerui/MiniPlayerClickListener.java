package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;

import com.torravik.player.activity.MiniPlayerActivity;

/**
 * Plays the sample film online in the mini player, which takes its film info from its static
 * delegate.
 */
final class MiniPlayerClickListener implements View.OnClickListener {

	final MainActivity activity;

	MiniPlayerClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MiniPlayerActivity.movieInfoDelegate = SampleMovie.delegate(activity);
		Intent intent = new Intent(activity, MiniPlayerActivity.class);
		intent.putExtra("url", SampleMovie.stream());
		activity.startActivity(intent);
	}
}
