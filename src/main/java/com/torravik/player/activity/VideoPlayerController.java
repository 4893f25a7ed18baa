/*
 * Drives a VideoView found under the given root view. The stream comes from the intent's "url"
 * extra, or else the movie info's standard quality. The constructor resolves the url once, and
 * start and playSnippet set it as the video path on their first call only. While playing, a
 * main-thread task runs once a second. It reports progress as a percent to the callback and pauses
 * at the free preview limit. The task stops reposting itself once the view stops playing, so
 * start() posts it again.
 */
package com.torravik.player.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.movie.yod_v3.activity.VideoControllerView;

/**
 * Plays snippets of the film in a screen's own VideoView (EmbedPlayerActivity): the film's
 * stream ("url" extra, else the movie info's standard quality) from startPosition, with the
 * progress told to the callback once a second. Like the player's play types it keeps the free
 * preview: while the movie info's delegate says the film cannot be played, playback stops at
 * getFreeDuration.
 */
public class VideoPlayerController {
	public VideoView videoView;
	public MovieInfoDelegate videoPlayer;
	/** In seconds, as the clip VOs' startPoint. */
	public int startPosition;
	private final String url;
	private final Activity activity;
	private boolean pathSet;
	private VideoControllerView.OnControllerCallback callback;
	/**
	 * Main-looper handler, so progressTask and its calls on the VideoView run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable progressTask = new Runnable() {
		@Override
		public void run() {
			int duration = videoView.getDuration();
			if (callback != null && duration > 0) {
				// For example, at 30000 of 120000 ms it reports 25. The long cast keeps position *
				// 100 from overflowing int for positions past about 21.4 million ms. The duration
				// > 0 check skips the report before the length is known, when VideoView reports
				// -1.
				callback.onProgress((int) ((long) videoView.getCurrentPosition() * 100 / duration));
			}
			// Compares the play position in ms with getFreeDuration. Unlike
			// ModeController.onProgress, this only pauses: it neither seeks back to the limit nor
			// opens the buy dialog.
			if (videoPlayer != null && !videoPlayer.isCanPlay()
					&& videoView.getCurrentPosition() >= videoPlayer.getFreeDuration(activity)) {
				videoView.pause();
			}
			// Checked after the pause above, so reaching the limit also ends the loop.
			if (videoView.isPlaying()) {
				handler.postDelayed(this, 1000L);
			}
		}
	};

	public VideoPlayerController(Activity activity, View root, Intent intent) {
		this.activity = activity;
		// Takes the first VideoView in a depth-first walk of root. It is null if there is none,
		// and the play calls then fail.
		videoView = findVideoView(root);
		videoPlayer = (MovieInfoDelegate) intent.getSerializableExtra("MovieInfo");
		String stream = intent.getStringExtra("url");
		MovieInfo info = videoPlayer == null ? null : videoPlayer.getMovieInfo();
		// The movie info's stream is used only when the extra is absent or empty. url stays null
		// if neither gives one, and then no path is ever set.
		if (TextUtils.isEmpty(stream) && info != null && info.standardQulity != null) {
			stream = info.standardQulity.url;
		}
		url = stream;
	}

	/**
	 * Depth-first and in child order: the first match inside an earlier child wins over later
	 * siblings.
	 */
	private static VideoView findVideoView(View view) {
		if (view instanceof VideoView) {
			return (VideoView) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				VideoView found = findVideoView(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	public void setCallback(VideoControllerView.OnControllerCallback callback) {
		this.callback = callback;
	}

	/** Plays the snippet with this id from startPosition. */
	public void playSnippet(String id) {
		// Sets the path once, so later snippets seek within the same loaded stream instead of
		// reloading it.
		if (!pathSet && !TextUtils.isEmpty(url)) {
			videoView.setVideoPath(url);
			pathSet = true;
		}
		// startPosition is in seconds and VideoView seeks in ms, e.g. 90 becomes 90000.
		videoView.seekTo(startPosition * 1000);
		start();
	}

	public void start() {
		if (!pathSet && !TextUtils.isEmpty(url)) {
			videoView.setVideoPath(url);
			pathSet = true;
		}
		videoView.start();
		// Removes a pending run first, so calling start twice keeps a single once-a-second loop.
		handler.removeCallbacks(progressTask);
		handler.post(progressTask);
	}

	public void pause() {
		videoView.pause();
	}

	/**
	 * Stops the progress loop before playback ends, so no run touches the stopped view.
	 */
	public void release() {
		handler.removeCallbacks(progressTask);
		videoView.stopPlayback();
	}
}
