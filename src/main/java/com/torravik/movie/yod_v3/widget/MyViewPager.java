/*
 * A ViewPager that animates page changes with DepthPageTransformer and can lock swiping. While
 * locked, it neither intercepts touches from its children nor handles drags itself, so those
 * events are left to other views.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {

	private PageTransformer transformer = new DepthPageTransformer();
	private boolean swipeLocked = false;
	
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Passing true reverses the drawing order, so the page transformer's overlapping pages
		// stack the other way.
		this.setPageTransformer(true, transformer);
	}
	
	public final void setSwipeLocked(boolean swipeLocked){
		this.swipeLocked = swipeLocked;
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
		return swipeLocked ? false : super.onInterceptTouchEvent(motionEvent);  
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		return swipeLocked ? false : super.onTouchEvent(motionEvent);
	}
}
