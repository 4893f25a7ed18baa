package com.jalrivia.playerui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.TestJson;
import com.torravik.player.activity.PlayerActivity;
import com.torravik.player.activity.PlayerClassicDialogueActivity;
import com.torravik.player.activity.PlayerKnowledgeActivity;
import com.torravik.player.activity.PlayerWonderfulClipActivity;

import java.io.Serializable;
import java.util.List;

/**
 * Opens the screen of the clicked row: activityClasses[position]. The player's own panels are
 * opened the way the player opens them, over the sample film: its info as the player's delegate
 * and the first time point of the panel's kind.
 */
final class MainItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	MainItemClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Class target = activity.activityClasses[position];
		Intent intent = new Intent(activity, target);
		if (target.getName().startsWith("com.torravik.player.")) {
			TestJson movie = SampleMovie.delegate(activity);
			PlayerActivity.movieInfoDelegate = movie;
			MovieInfo info = movie.getMovieInfo();
			if (target == PlayerWonderfulClipActivity.class) {
				putTimePoint(intent, info.getHighlights());
			} else if (target == PlayerClassicDialogueActivity.class) {
				putTimePoint(intent, info.getLines());
			} else if (target == PlayerKnowledgeActivity.class) {
				putTimePoint(intent, info.getKnowledge());
			}
			intent.putExtra("mode", 0);
			intent.putExtra("type", "影片全片");
		}
		activity.startActivity(intent);
	}

	private static void putTimePoint(Intent intent, List<? extends Serializable> points) {
		intent.putExtra("timePoint", points.get(0));
		intent.putExtra("index", 0);
		intent.putExtra("total", points.size());
	}
}
