/*
 * Declares only the nested callback interface; the class has no state or behaviour of its own.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * The embedded player's controls; its callback is told the play progress (0-100).
 */
public class VideoControllerView {

	public interface OnControllerCallback {
		void onProgress(int progress);
	}
}
