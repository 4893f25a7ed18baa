/*
 * Moves and resizes the view by rewriting its own frame from raw touch events. One finger drags
 * the frame, but only along an axis where it covers the whole screen, and the frame is clamped
 * there so no gap opens at an edge. Two fingers grow or shrink the frame step by step, within
 * limits that setImageBitmap derives from the bitmap size. A second single-finger press within 300
 * ms switches the layout params between a screen-sized frame and filling the parent. Zoom steps
 * set the fit flags that drag reads, and onLayout refreshes the screen size that both compare
 * against.
 */
package com.torravik.movie.yod_v3.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torravik.movie.yod_v3.util.ScreenUtil;

/**
 * A touch-enabled ImageView. Handles pan and zoom gestures.
 */
public class DragImageView extends ImageView {

	/**
	 * Event time of the previous ACTION_DOWN; the next ACTION_DOWN is compared with it to detect a
	 * double tap.
	 */
	private long lastTapTime;
	/**
	 * Screen size in pixels, refreshed on every layout pass; it is the bound for drag clamping and
	 * for the fit flags.
	 */
	private int screenWidth, screenHeight;
	private int bitmapWidth, bitmapHeight;
	private int zoomMaxWidth, zoomMaxHeight, zoomMinWidth, zoomMinHeight;
	private int frameTop, frameRight, frameBottom, frameLeft;
	/**
	 * touchOffset is where the finger sits relative to the view at press; lastRaw is the last
	 * screen position seen during a drag.
	 */
	private int touchOffsetX, touchOffsetY, lastRawX, lastRawY;
	/**
	 * startPinchDistance is replaced after every applied zoom step, so scaleRatio is the change
	 * since the last step and not since the fingers went down.
	 */
	private float startPinchDistance, currentPinchDistance, scaleRatio;
	/**
	 * Selects what ACTION_MOVE does: DRAG after a first press, ZOOM after a second finger, NONE
	 * after any finger lifts.
	 */
	private int touchMode = TouchMode.NONE;
	private boolean verticalFit = false; // True when the view covers the
											// screen vertically.
	private boolean horizontalFit = false; // True when the view covers the
											// screen horizontally.
	private RestoreBoundsTask restoreTask;
	/**
	 * Set when a shrink leaves neither axis covering the screen; it is consumed and cleared on the
	 * next ACTION_POINTER_UP.
	 */
	private boolean needsRestore = false;
	public Boolean fullScreen = false;
	/**
	 * A value of -1 means not yet captured; onLayout records the bounds of the first layout only.
	 */
	int initialLeft = -1;
	int initialRight = -1;
	int initialBottom = -1;
	int initialTop = -1;
	Activity activity;

	public DragImageView(Context context) {
		super(context);
	}

	public DragImageView(Context context, AttributeSet attrs)
	
	{
		super(context, attrs);
	}

	/**
	 * 两点的距离
	 */
	private static float getPinchDistance(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// The bitmap is dereferenced directly, so this needs a non-null bitmap.
		bitmapWidth = bm.getWidth();
		bitmapHeight = bm.getHeight();
		// Zoom limits: a 400x300 bitmap allows growing while the width is at most 1200 and
		// shrinking while it is at least 400.
		this.zoomMaxWidth = (int) (bitmapWidth* 3);
		this.zoomMaxHeight = (int) (bitmapHeight* 3);
		this.zoomMinWidth = (int) (bitmapWidth / 1);
		this.zoomMinHeight = (int) (bitmapHeight / 1);
		
	}

	/**
	 * On layout, initialize bounds.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,int bottom)
	{
		super.onLayout(changed, left, top, right, bottom);
		// Read again on every layout, so a new display size reaches the drag and zoom bounds.
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;
		if(initialTop == -1){
			initialLeft = left;
			initialTop = top;
			initialBottom = bottom;
			initialRight = right;
		}
	}

	/**
	 * Dispatch touch events: drag, pinch zoom and double tap.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Masking drops the pointer-index bits, so second-finger down and up reach the POINTER
		// cases.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// Touch down. First finger down (not pinch).
		case MotionEvent.ACTION_DOWN:
			// Track the initial (potential) drag event. If the eventual action
			// is actually a drag, then
			// make sure we set the offset such that we drag from the original
			// point of contact.
			// We want the ImageView to remain under the user's finger.
			touchMode = TouchMode.DRAG;
			// Update state.
			lastRawX = (int) event.getRawX();
			lastRawY = (int) event.getRawY();
			touchOffsetX = (int) event.getX();
			// The Y offset is taken as raw screen Y minus the view's parent-relative top, while X
			// uses the local event X.
			touchOffsetY = lastRawY - getTop();
			// Double tap toggles the layout size.
			if(event.getPointerCount() ==1 && (event.getEventTime() - lastTapTime) < 300){
			if(fullScreen){
				// Leaving full screen resizes the view to ScreenUtil's screen width and height.
				int width = ScreenUtil.getScreenWidth(activity);
				int height = ScreenUtil.getScreenHeight(activity);
				setScaleType(ImageView.ScaleType.FIT_CENTER);
				setLayoutParams(new FrameLayout.LayoutParams(width,height));
				fullScreen = false;
			}else{
				setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT));
				setScaleType(ImageView.ScaleType.FIT_CENTER);
				fullScreen = true;
		}
			
			}
			
			// This is recorded after the check, so the comparison always uses the press before
			// this one.
			lastTapTime = event.getEventTime();
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			// Second finger down.
			// Initiating pinch.
			if (event.getPointerCount() == 2) {
				touchMode = TouchMode.ZOOM;
				startPinchDistance = getPinchDistance(event);
			}
			break;
		// Lifting either finger ends zooming, and the remaining finger does not resume dragging
		// because the mode becomes NONE.
		case MotionEvent.ACTION_POINTER_UP:
			touchMode = TouchMode.NONE;
			// After shrinking, an AsyncTask gradually restores the bounds.
			if (needsRestore) {
				// The task receives the screen width and the current size, then the current
				// bounds, before it runs; clearing the flag means one shrink starts one task.
				restoreTask = new RestoreBoundsTask(this, screenWidth,getWidth(), getHeight());
				restoreTask.setBounds(getLeft(), getTop(), getRight(), getBottom());
				restoreTask.execute();
				needsRestore = false;
			}
			break;
		case MotionEvent.ACTION_UP:
			touchMode = TouchMode.NONE;
			break;
		// Touch drag with the first finger. Or mouse drag.
		case MotionEvent.ACTION_MOVE:
			if (touchMode == TouchMode.DRAG) {
				// The frame is placed so the original touch offset sits at the previous event's
				// raw point; lastRaw is updated only after the layout.
				int left = lastRawX - touchOffsetX;
				int right = lastRawX + getWidth() - touchOffsetX;
				int top = lastRawY - touchOffsetY;
				int bottom = lastRawY - touchOffsetY + getHeight();
				// A covering axis is clamped: with width 1500 on a 1080 screen, left stays between
				// -420 (1080 - 1500) and 0, so no gap opens at either edge.
				if (horizontalFit) {
					if (left >= 0) {
						left = 0;
						right = getWidth();
					}
					if (right <= screenWidth) {
						left = screenWidth - getWidth();
						right = screenWidth;
					}
				} else {
					// An axis that does not cover the screen keeps its current edges and cannot be
					// dragged.
					left = getLeft();
					right = getRight();
				}
				if (verticalFit) {
					if (top >= 0) {
						top = 0;
						bottom = getHeight();
					}
					if (bottom <= screenHeight) {
						top = screenHeight - getHeight();
						bottom = screenHeight;
					}
				} else {
					top = getTop();
					bottom = getBottom();
				}
				
				// If neither axis covers the screen, the view does not move at all.
				if (horizontalFit || verticalFit){
					layout(left, top, right, bottom);
					
				}
				
				// Update the x/y data.
				lastRawX = (int) event.getRawX();
				lastRawY = (int) event.getRawY();
			} else if (touchMode == TouchMode.ZOOM) {
				// Pinching. Both fingers down.
				// Get the change in scale between the current pinch distance and the original pinch distance.
				currentPinchDistance = getPinchDistance(event);
				// Changes of 5 px or less are ignored, and startPinchDistance is kept, so small
				// movements add up until they pass the threshold.
				if (Math.abs(currentPinchDistance - startPinchDistance) > 5) {
					// If the change is above a given threshold...
					scaleRatio = currentPinchDistance / startPinchDistance;
					// Expand or shrink...
					if (scaleRatio > 1 && getWidth() <= zoomMaxWidth) {
						// Each side moves by a quarter of the relative change: width 800 at ratio
						// 1.1 gives dw 20, so the width becomes 840.
						int dw = (int) (getWidth() * Math.abs(1 - scaleRatio)) / 4;
						int dh = (int) (getHeight() * Math.abs(1 - scaleRatio)) / 4;
						frameLeft = getLeft() - dw;
						frameTop = getTop() - dh;
						frameRight = getRight() + dw;
						frameBottom = getBottom() + dh;
						
						
						// setFrame repositions the view directly; the fit flags are then
						// recomputed from the new edges against the screen.
						setFrame(frameLeft, frameTop, frameRight, frameBottom);
						if (frameTop <= 0 && frameBottom >= screenHeight) {
							verticalFit = true;
						} else {
							verticalFit = false;
						}
						if (frameLeft <= 0 && frameRight >= screenWidth) {
							horizontalFit = true;
						} else {
							horizontalFit = false;
						}
					} else if (scaleRatio < 1 && getWidth() >= zoomMinWidth) {
						// Shrinking moves every edge inward by the same quarter-change amount.
						int dw = (int) (getWidth() * Math.abs(1 - scaleRatio)) / 4;
						int dh = (int) (getHeight() * Math.abs(1 - scaleRatio)) / 4;

						frameLeft = getLeft() + dw;
						frameTop = getTop() + dh;
						frameRight = getRight() - dw;
						frameBottom = getBottom() - dh;
						// While the height covers the screen, a top edge that would pass 0 is
						// pinned at 0 and both insets come off the bottom; if that uncovers the
						// screen bottom, the bottom is pinned there and vertical fit ends.
						if (verticalFit && frameTop > 0) {
							frameTop = 0;
							frameBottom = getBottom() - dh * 2;
							if (frameBottom < screenHeight) {
								frameBottom = screenHeight;
								verticalFit = false;
							}
						}
						if (verticalFit && frameBottom < screenHeight) {
							frameBottom = screenHeight;
							frameTop = getTop() + dh * 2;
							if (frameTop > 0) {
								frameTop = 0;
								verticalFit = false;
							}
						}
						// Horizontal version of the same pinning, applied first at the left edge
						// and then at the right.
						if (horizontalFit && frameLeft >= 0) {
							frameLeft = 0;
							frameRight = getRight() - dw * 2;
							if (frameRight <= screenWidth) {
								frameRight = screenWidth;
								horizontalFit = false;
							}
						}
						if (horizontalFit && frameRight <= screenWidth) {
							frameRight = screenWidth;
							frameLeft = getLeft() + dw * 2;
							if (frameLeft >= 0) {
								frameLeft = 0;
								horizontalFit = false;
							}
						}
						// Both branches apply the same frame; only a shrink that leaves neither
						// axis covering the screen schedules a restore.
						if (horizontalFit || verticalFit) {
							setFrame(frameLeft, frameTop, frameRight,frameBottom);
						} else {
							setFrame(frameLeft, frameTop, frameRight,frameBottom);
							needsRestore = true;
						}
					}
					startPinchDistance = currentPinchDistance;					
				}
			}
			// ACTION_MOVE returns false and every other action returns true, so ACTION_DOWN is
			// consumed and the rest of the gesture keeps coming to this view.
			return false;
		default:
			break;
		}
		return true;
	}
}
