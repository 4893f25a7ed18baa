/*
 * Drives an ImageLayout expand/collapse animation, turning each animated fraction into new
 * absolute layout params.
 */
package com.torravik.movie.yod_v3.widget;

import android.animation.ValueAnimator;
import android.widget.AbsoluteLayout;

/** 卡片展开/收起：图片从记下的位置和大小变到整张卡片的大小（0..1） */
final class ExpandUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	private final ImageLayout layout;

	ExpandUpdateListener(ImageLayout layout) {
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Float values, as ValueAnimator.ofFloat does; other types fail
		// this cast.
		float f = (Float) animation.getAnimatedValue();
		// Linear blend from the saved image size to the saved full size: at f 0.5, widths 100 and
		// 300 give 200, while x and y shrink toward 0.
		int w = (int) (layout.savedImageWidth + (layout.savedWidth - layout.savedImageWidth) * f);
		int h = (int) (layout.savedImageHeight + (layout.savedHeight - layout.savedImageHeight) * f);
		int x = (int) (layout.savedX * (1 - f));
		int y = (int) (layout.savedY * (1 - f));
		layout.applyParams(new AbsoluteLayout.LayoutParams(w, h, x, y));
	}
}
