/*
 * Frames the picked item through the activity's adapter. For positions that have a time point, it
 * also sets the bar's progress to that time, scaled from DURATION to the bar's maximum.
 */
package com.jalrivia.playerui;

import com.jalrivia.player.view.HorizontalListView;

/**
 * A carousel item picked on a timeline screen: it becomes the selected item and the bar jumps to
 * its time point.
 */
final class TimelineItemSelectedListener implements HorizontalListView.OnItemSelectedListener {

	final PlayerTimeLineAcivity activity;

	TimelineItemSelectedListener(PlayerTimeLineAcivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(HorizontalListView view, int position) {
		activity.stubView.setSelectedPosition(position);
		// Positions past the end of POINT_TIMES only change the frame.
		if (position < PlayerTimeLineAcivity.POINT_TIMES.length) {
			// The point at 20000 of 80000 puts the bar at 25 of 100.
			int time = PlayerTimeLineAcivity.POINT_TIMES[position];
			activity.timeLineView.setProgress(time * activity.timeLineView.getMax() / PlayerTimeLineAcivity.DURATION);
		}
	}
}
