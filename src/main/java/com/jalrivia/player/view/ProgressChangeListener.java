package com.jalrivia.player.view;

/**
 * Told by MyVerticalProgressBar when its thumb moves or its top icon is touched.
 */
public interface ProgressChangeListener {

	void onProgressChanged(int progress);

	void onTopTouched();
}
