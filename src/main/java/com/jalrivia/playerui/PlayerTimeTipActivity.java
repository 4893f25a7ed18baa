/*
 * Shows a seek tip over a bookmarked bar. onCreate gives the bar its duration and four marks,
 * registers this activity as its listener and writes the starting tip. Each user move then picks a
 * forward or back icon by comparing with the last progress, and writes the pointed-at time over
 * the total.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalrivia.player.view.BookmarkSeekbar;

import java.util.Locale;

/**
 * Seek-time tip on the 80000 sample duration (in ms): while the thumb is dragged, the tip shows
 * whether it goes forward or back and the time it points at over the whole length.
 */
public class PlayerTimeTipActivity extends Activity implements SeekBar.OnSeekBarChangeListener {
	private BookmarkSeekbar seekBar;
	private ImageView indicatorIcon;
	private TextView tipText;
	/**
	 * Progress at the previous callback, whether user-driven or not. It starts at 0, so the first
	 * drag to any point shows the forward icon.
	 */
	private int lastProgress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(LayoutIds.timeTip);
		indicatorIcon = (ImageView) this.findViewById(ViewIds.tipIndicator);
		tipText = (TextView) this.findViewById(ViewIds.tipText);
		seekBar = (BookmarkSeekbar) this.findViewById(ViewIds.bookmarkSeekbar);
		seekBar.setDuration(80000);
		seekBar.addBookmark(1000);
		seekBar.addBookmark(20000);
		seekBar.addBookmark(40000);
		seekBar.addBookmark(58000);
		seekBar.setOnSeekBarChangeListener(this);
		tipText.setText(format(0) + "/" + format(80000));
	}

	/**
	 * 80000 ms gives "01:20".
	 */
	static String format(int ms) {
		// Whole seconds only: the remaining milliseconds are dropped, so 59999 shows 00:59.
		int seconds = ms / 1000;
		return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
	}

	@Override
	public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
		// Only user moves change the tip, but lastProgress is stored for every change, so the
		// direction is always taken against the latest value. An equal progress counts as forward.
		if (fromUser) {
			indicatorIcon.setImageResource(progress >= lastProgress ? DrawableIds.ic_forward_indicator : DrawableIds.ic_backward_indicator);
			// Progress 25 of 100 on 80000 ms points at 00:20.
			int time = (int) ((long) progress * seekBar.getDuration() / seekBar.getMax());
			// The time above is worked out in long, so progress times the duration cannot overflow
			// int before the division by the maximum.
			tipText.setText(format(time) + "/" + format(seekBar.getDuration()));
		}
		lastProgress = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar bar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar) {
	}
}
