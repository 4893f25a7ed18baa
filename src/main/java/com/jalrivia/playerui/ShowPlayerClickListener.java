/*
 * Starts PlayerActivity with two extras from SampleMovie: the sample film info under MovieInfo and
 * the resolved stream address under url.
 */
package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;

import com.torravik.player.activity.PlayerActivity;

/**
 * Plays the sample film online in the full player.
 */
final class ShowPlayerClickListener implements View.OnClickListener {

	final MainActivity activity;

	ShowPlayerClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PlayerActivity.class);
		// Passing TestJson as an extra needs it to be Serializable or Parcelable.
		intent.putExtra("MovieInfo", SampleMovie.delegate(activity));
		intent.putExtra("url", SampleMovie.stream());
		activity.startActivity(intent);
	}
}
