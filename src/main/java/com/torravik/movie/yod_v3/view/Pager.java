/*
 * A ViewPager that installs a DepthPageTransformer with reversed drawing order in both
 * constructors. It can skip touch interception through a flag and tolerates a failing state save.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import com.torravik.movie.yod_v3.widget.DepthPageTransformer;

public class Pager extends ViewPager {
	private PageTransformer pageTransformer = new DepthPageTransformer();
	private boolean          interceptBlocked = false;

	public Pager(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setPageTransformer(true, pageTransformer);
	}

	public Pager(Context context) {
		super(context);
		super.setPageTransformer(true, pageTransformer);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// While interceptBlocked is true the pager never intercepts, which leaves every gesture to
		// its pages.
		return interceptBlocked ? false : super.onInterceptTouchEvent(ev);
	}

	@Override
    public Parcelable onSaveInstanceState() {
		Parcelable parcelable = null;
		// An IllegalStateException during the save is logged and null is returned, so this pager
		// contributes no saved state.
		try {
			parcelable = super.onSaveInstanceState();
		} catch (IllegalStateException e) {
			Log.e("Pager", "onSaveInstanceState error", e);
		}
        return parcelable; 
	}
	
}
