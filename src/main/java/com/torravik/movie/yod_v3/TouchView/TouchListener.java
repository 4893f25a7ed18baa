/*
 * Handles touches on a TouchImageView by writing its fields directly. It feeds the scale detector
 * and every TouchEventListener, then steps touchMode. A second finger more than 10 px away starts
 * a pinch. The up event chooses between long press, tap and fling. It always returns true so the
 * view receives the whole gesture.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * TouchImageView 的触摸：双指缩放，放大后拖动和惯性滑动，双击在原大和最大之间切换，
 * 轻点交给 clickListener，长按交给 longClickListener；每个事件都告诉注册的 TouchEventListener。
 * touchMode：0 无，1 拖动（只在放大时），2 缩放。
 */
final class TouchListener implements View.OnTouchListener {

	private static final int DOUBLE_TAP_MS = 300;
	private static final int LONG_PRESS_MS = 600;
	private final TouchImageView view;

	TouchListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (view.scaleDetector != null) {
			((ScaleGestureDetector) view.scaleDetector).onTouchEvent(event);
		}
		for (TouchEventListener listener : view.listeners) {
			listener.onTouchEvent(view, event);
		}
		PointerPair pair = new PointerPair(event);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			view.isFlinging = false;
			view.savedMatrix.set(view.matrix);
			view.lastPoint.set(event.getX(), event.getY());
			view.startPoint.set(event.getX(), event.getY());
			view.touchMode = view.currentScale > view.minScale ? 1 : 0;
			// Two downs less than 300 ms apart toggle zoom: above minScale it returns to minScale,
			// otherwise it jumps to maxScale. lastDownTime is zeroed so a third quick tap does not
			// toggle again.
			if (event.getEventTime() - view.lastDownTime < DOUBLE_TAP_MS) {
				view.targetScale = view.currentScale > view.minScale ? view.minScale : view.maxScale;
				view.applyZoom();
				view.lastDownTime = 0L;
			} else {
				view.lastDownTime = event.getEventTime();
			}
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (TouchImageView.spacing(pair) > 10f) {
				view.touchMode = 2;
				TouchImageView.setMidPoint(view.midPoint, pair);
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (view.touchMode == 1) {
				float dx = event.getX() - view.lastPoint.x;
				float dy = event.getY() - view.lastPoint.y;
				// dx and dy are the step since the last move, not since the down; a move from 100
				// to 108 pans 8 px. The same step seeds the fling velocity.
				view.constrainTranslate(dx, dy);
				view.setImageMatrix(view.matrix);
				view.flingVelocity.set(dx, dy);
				view.lastPoint.set(event.getX(), event.getY());
			}
			break;
		case MotionEvent.ACTION_UP:
			boolean moved = TouchImageView.distance(view.startPoint, new android.graphics.PointF(event.getX(), event.getY())) > 10;
			if (!moved && view.touchMode != 2) {
				if (event.getEventTime() - event.getDownTime() >= LONG_PRESS_MS) {
					if (view.longClickListener != null) {
						view.longClickListener.onLongClick(view);
					}
				} else if (event.getEventTime() - view.lastClickTime > DOUBLE_TAP_MS && view.clickListener != null) {
					view.clickListener.onClick(view);
				}
				view.lastClickTime = event.getEventTime();
			} else if (view.touchMode == 1) {
				view.isFlinging = true;
				view.flingDamping = 1.0f;
				view.invalidate();
				new FlingHandler(view).sendEmptyMessage(0);
			}
			view.touchMode = 0;
			break;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_CANCEL:
			view.touchMode = 0;
			break;
		default:
			break;
		}
		return true;
	}
}
