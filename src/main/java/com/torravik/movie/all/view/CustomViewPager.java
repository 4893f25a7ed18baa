/*
 * ViewPager whose touch handling catches and logs any exception thrown by the base implementation,
 * and that consumes every touch event.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            super.onTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("CustomViewPager", "touch异常");
        }
        // true is returned even when the base handling threw, so the gesture stays with this
        // pager.
        return true;
    }
}
