/*
 * A drag-driven wheel of items. tagNames is the current item, and scrollOffset is how far the
 * items sit from their rest place. A drag accumulates pixels in scrollBy; each half item crossed
 * moves tagNames by one and rebuilds itemsLayout around it via rebuildItems. Subclasses supply the
 * axis, sizes, item layout and drawing. The off-screen bitmaps come from onSizeChanged, and
 * drawing waits until both bitmaps and items exist.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A wheel of items that is turned by dragging: the current item sits in the middle slot, the
 * items around it are laid out in {@link #itemsLayout} and drawn by the subclass in
 * {@link #drawWheel(Canvas)}.
 */
public abstract class AbstractWheelView extends View {

	/** Index of the current (middle) item. */
	protected int tagNames;
	/** Index of the first item held in itemsLayout. */
	protected int loadMovieDetail;
	/** How many items are seen at once. */
	protected int visibleItems = 3;
	protected int itemsPadding = 10;
	/** Share of one item (in percent) left out of the wheel's wrapped height. */
	protected int itemOffsetPercent = 10;
	/** Alpha of the items away from the middle. */
	protected int dimmedAlpha = 70;
	/** How far the items are dragged from their rest place, in pixels. */
	protected int scrollOffset;
	protected Drawable selectionDivider;
	protected LinearLayout itemsLayout;
	protected Paint spinPaint;
	protected Paint separatorsPaint;
	/**
	 * Sized to the whole view in onSizeChanged and recreated on each size change; onDraw does
	 * nothing while it is null.
	 */
	protected Bitmap spinBitmap;
	protected Bitmap separatorsBitmap;

	/**
	 * Built from the ItemsAdapter by createAdapter; while it is null the item count is zero, so
	 * touches and drawing are skipped.
	 */
	private WheelAdapterView viewAdapter;
	/**
	 * Last touch coordinate along the axis given by getEventPosition, used to turn moves into
	 * deltas.
	 */
	private float lastTouch;

	public AbstractWheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttributes(attrs, defStyle);
		spinPaint = new Paint();
		// The shadow gradient is drawn over the items as an alpha mask.
		spinPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		separatorsPaint = new Paint();
		// Separators are masked the same way as the spin layer.
		separatorsPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
	}

	protected void initAttributes(AttributeSet attrs, int defStyle) {
		// Subclasses may override this to read attrs; here it only sets a fixed divider colour.
		selectionDivider = new ColorDrawable(0xFFAF1E32);
	}

	public abstract void updateShadowGradient(float gradientValue);

	protected abstract WheelAdapterView createAdapter(ItemsAdapter adapter);

	protected abstract float getEventPosition(MotionEvent event);

	protected abstract int getViewSize();

	protected abstract int getItemSize();

	protected abstract void createItemsLayout();

	protected abstract void layoutItemsLayout();

	protected abstract void measureItemsLayout();

	protected abstract void drawWheel(Canvas canvas);

	/** Shows the items of the given adapter, starting at the first. */
	public void setViewAdapter(ItemsAdapter adapter) {
		// Resets to the first item with no drag; requestLayout and invalidate then make the view
		// lay out and draw again.
		viewAdapter = createAdapter(adapter);
		tagNames = 0;
		scrollOffset = 0;
		requestLayout();
		invalidate();
	}

	public int getCurrentItem() {
		return tagNames;
	}

	public void setCurrentItem(int index) {
		int count = getItemsCount();
		// With no items the call is ignored and the current index stays as it was.
		if (count == 0) {
			return;
		}
		// Clamped into 0..count-1: with 5 items, index 9 becomes 4 and -2 becomes 0.
		tagNames = Math.max(0, Math.min(index, count - 1));
		scrollOffset = 0;
		refreshItems();
	}

	private int getItemsCount() {
		return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
	}

	/** Fills itemsLayout with the current item and those a little beyond each edge. */
	protected void rebuildItems() {
		// createItemsLayout runs first so that itemsLayout exists before it is cleared.
		createItemsLayout();
		itemsLayout.removeAllViews();
		int count = getItemsCount();
		if (count == 0) {
			loadMovieDetail = 0;
			return;
		}
		// Keeps visibleItems/2 + 1 items on each side. With 3 visible and current 5 of 10, around
		// is 2, giving items 3..7; with current 0, only items 0..2 are held.
		int around = visibleItems / 2 + 1;
		int first = Math.max(0, tagNames - around);
		int last = Math.min(count - 1, tagNames + around);
		// Child i of itemsLayout is item loadMovieDetail + i, which the drawing code needs to map
		// views back to indexes.
		loadMovieDetail = first;
		for (int i = first; i <= last; i++) {
			itemsLayout.addView(viewAdapter.getItem(i, itemsLayout));
		}
	}

	private void refreshItems() {
		rebuildItems();
		// Measuring and layout need a real size; before the first layout only the views are
		// rebuilt, and onLayout places them later.
		if (getWidth() > 0) {
			measureItemsLayout();
			layoutItemsLayout();
		}
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// All placement is left to the subclass.
		layoutItemsLayout();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A zero-sized view gets no bitmaps, because createBitmap rejects a zero width or height.
		if (w > 0 && h > 0) {
			spinBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			separatorsBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (getItemsCount() > 0 && spinBitmap != null) {
			drawWheel(canvas);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// A disabled or empty wheel returns false, so the touch goes to other views.
		if (!isEnabled() || getItemsCount() == 0) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastTouch = getEventPosition(event);
			if (getParent() != null) {
				// Keeps parents such as scroll views from taking over the gesture once the wheel
				// is pressed.
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			float position = getEventPosition(event);
			// Turns the finger's movement since the last event into a drag of whole pixels.
			scrollBy(Math.round(position - lastTouch));
			lastTouch = position;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// The wheel rests on the item nearest the middle.
			scrollBy(0);
			// Clearing the offset lands the wheel straight on the current item, with no settling
			// animation.
			scrollOffset = 0;
			invalidate();
			break;
		default:
			break;
		}
		return true;
	}

	/** Drags the items by delta pixels; each item-size crossed moves the current item by one. */
	private void scrollBy(int delta) {
		int itemSize = getItemSize();
		// Until the subclass reports a positive item size, drags have no effect.
		if (itemSize <= 0) {
			return;
		}
		int count = getItemsCount();
		int offset = scrollOffset + delta;
		int current = tagNames;
		// Each half item of drag past centre moves one item. With itemSize 40, offset 0 and delta
		// 50, the offset of 50 exceeds 20, so current drops by one and the offset becomes 10.
		while (offset > itemSize / 2 && current > 0) {
			current--;
			offset -= itemSize;
		}
		// The same in the other direction, stopping at the last item so current never passes
		// count-1.
		while (offset < -itemSize / 2 && current < count - 1) {
			current++;
			offset += itemSize;
		}
		// At either end the wheel is not dragged beyond half an item.
		offset = Math.max(-itemSize / 2, Math.min(itemSize / 2, offset));
		scrollOffset = offset;
		// Only a change of current item rebuilds the views; otherwise the same views are redrawn
		// at the new offset.
		if (current != tagNames) {
			tagNames = current;
			refreshItems();
		} else {
			invalidate();
		}
	}
}
