package com.jalrivia.player.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The time-point strip of the timeline screens: a bookmark seek bar whose marks are the time
 * points. disable() turns it into a plain, inactive bar (video groups have no time points).
 */
public class TimeLineView extends BookmarkSeekbar {

	public TimeLineView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void disable() {
		clearBookmarks();
		setEnabled(false);
	}
}
