/*
 * Callbacks for dragging the vertical progress bar: each change, then the end of tracking.
 */
package com.torravik.movie.yod_v3.widget;

/** MyVerticalProgressBar 的拖动回调：offset 0-100 */
public interface ProgressChangeListener {
	void onProgressChanged(int offset);

	void onTrackingStopped();
}
