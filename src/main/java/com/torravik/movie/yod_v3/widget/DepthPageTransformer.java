/*
 * A ViewPager transformer that leaves the outgoing page alone while the incoming page fades in and
 * grows from 0.75 scale.
 */
package com.torravik.movie.yod_v3.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页效果：往左翻走的一页照常移开；从右边来的一页留在原处、淡入并从 3/4 大小放大。
 */
public class DepthPageTransformer implements ViewPager.PageTransformer {

	private static final float MIN_SCALE = 0.75f;

	@Override
	public void transformPage(View page, float position) {
		// Pages a full width or more away are fully transparent.
		if (position <= -1 || position >= 1) {
			page.setAlpha(0f);
		} else if (position <= 0) {
			page.setAlpha(1f);
			page.setTranslationX(0f);
			page.setScaleX(1f);
			page.setScaleY(1f);
		} else {
			page.setAlpha(1 - position);
			// This translation cancels the pager's own sliding so the page stays in place. At
			// position 0.5 the alpha is 0.5 and the scale is 0.75 + 0.25 × 0.5 = 0.875.
			page.setTranslationX(page.getWidth() * -position);
			float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - position);
			page.setScaleX(scale);
			page.setScaleY(scale);
		}
	}
}
