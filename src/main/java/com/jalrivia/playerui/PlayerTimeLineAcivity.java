/*
 * Builds the timeline screen. onCreate binds the views and gives the bar the 80000 duration. It
 * then makes one carousel item per entry of POINT_TIMES, marks that time on the bar, and binds the
 * adapter to the carousel with item 0 selected. A pick in the carousel goes to
 * TimelineItemSelectedListener, which reads stubView, timeLineView and both constants to move the
 * bar. Once the window gains focus, updateLabelPosition runs; it does nothing here and is the hook
 * for subclasses.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.jalrivia.player.view.HorizontalListView;
import com.jalrivia.player.view.TimeLineView;

import java.util.ArrayList;
import java.util.List;

/**
 * Timeline screen: the carousel of a film's time points above the time-point bar, on the 80000
 * sample duration. The subclasses change the titles, the carousel or the bar after
 * super.onCreate.
 */
public class PlayerTimeLineAcivity extends Activity {
	static final int DURATION = 80000;
	/**
	 * Times in the same unit as DURATION. The array's length sets how many carousel items are
	 * made, and index i matches carousel position i.
	 */
	static final int[] POINT_TIMES = {1000, 20000, 40000, 58000};
	TextView mvGrid;
	TextView movieTitle;
	TextView titleText;
	TextView listTitleText;
	View titleIcon;
	View listIcon;
	View volumeButton;
	HorizontalListView tagNames;
	List<TimelineItem> carouselItems;
	/**
	 * Package-visible so that TimelineItemSelectedListener can change the selection. onCreate sets
	 * it before setting the carousel's listener, so it exists before any pick arrives.
	 */
	TimelineAdapter stubView;
	TimeLineView timeLineView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.timeLine);
		getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mvGrid = (TextView) findViewById(ViewIds.mvGrid);
		movieTitle = (TextView) findViewById(ViewIds.movieTitle);
		titleText = (TextView) findViewById(ViewIds.titleTextId);
		listTitleText = (TextView) findViewById(ViewIds.listTitleText);
		titleIcon = findViewById(ViewIds.titleIcon);
		listIcon = findViewById(ViewIds.listIcon);
		volumeButton = findViewById(ViewIds.volumeButtonId);
		tagNames = (HorizontalListView) findViewById(ViewIds.tagNames);
		timeLineView = (TimeLineView) findViewById(ViewIds.timeLineView);

		// Sample data: four time points, the pictures base plus 0 to 3, each marked on the bar.
		timeLineView.setDuration(DURATION);
		carouselItems = new ArrayList<TimelineItem>();
		for (int i = 0; i < POINT_TIMES.length; i++) {
			TimelineItem item = new TimelineItem(this, "", "", DrawableIds.timelineImageBase + i);
			item.description = "精彩片段" + (i + 1);
			carouselItems.add(item);
			timeLineView.addBookmark(POINT_TIMES[i]);
		}
		stubView = new TimelineAdapter(this, carouselItems, this);
		stubView.setSelectedPosition(0);
		tagNames.bindAdapter(stubView);
		tagNames.setOnItemSelectedListener(new TimelineItemSelectedListener(this));
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Views have their sizes once the window has focus.
		if (hasFocus) {
			updateLabelPosition();
		}
	}

	/**
	 * Places the progress label of the screens that show one; this screen has none.
	 */
	void updateLabelPosition() {
	}
}
