/*
 * Turns pinch steps into a clamped target scale on the TouchImageView and applies it at once.
 */
package com.torravik.movie.yod_v3.TouchView;

import android.view.ScaleGestureDetector;

/** 双指缩放：缩放比例限制在 minScale..maxScale 之间 */
final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

	private final TouchImageView view;

	ScaleListener(TouchImageView view) {
		this.view = view;
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector) {
		float scale = view.currentScale * detector.getScaleFactor();
		// For example, a current scale of 2.0 times a factor of 1.5 is 3.0, which is held to a
		// maxScale of 2.5.
		view.targetScale = Math.max(view.minScale, Math.min(view.maxScale, scale));
		view.applyZoom();
		return true;
	}
}
