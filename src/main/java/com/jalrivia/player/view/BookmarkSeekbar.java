package com.jalrivia.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

import java.util.ArrayList;
import java.util.List;

/**
 * Seek bar (progress 0-100) over a duration in ms, with bookmarks drawn as marks at their times.
 */
public class BookmarkSeekbar extends SeekBar {
	private final List<PointItem> bookmarks = new ArrayList<PointItem>();
	private final Paint markPaint = new Paint();
	private int duration;

	public BookmarkSeekbar(Context context) {
		this(context, null);
	}

	public BookmarkSeekbar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setMax(100);
		markPaint.setColor(Color.parseColor("#00aef1"));
		markPaint.setStrokeWidth(4f);
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public int getDuration() {
		return duration;
	}

	public void addBookmark(int time) {
		addBookmark(time, null, null, bookmarks.size(), bookmarks.size() + 1);
	}

	public void addBookmark(int time, String type, Object data, int index, int total) {
		bookmarks.add(new PointItem(time, type, data, index, total));
	}

	public void clearBookmarks() {
		bookmarks.clear();
	}

	public List<PointItem> getBookmarks() {
		return bookmarks;
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (duration <= 0) {
			return;
		}
		int left = getPaddingLeft();
		int width = getWidth() - left - getPaddingRight();
		for (PointItem item : bookmarks) {
			float x = left + (float) width * item.time / duration;
			canvas.drawLine(x, getHeight() / 4f, x, getHeight() * 3 / 4f, markPaint);
		}
	}
}
