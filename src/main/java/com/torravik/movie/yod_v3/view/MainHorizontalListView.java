/*
 * Mirrors this list's touch state into the global YodApplication.isExiting flag, then hands every
 * event to the normal list handling. The flag is set on press and cleared on release. During a
 * move it is cleared only when the local Y is exactly 0 or exactly the shadow height, and set
 * otherwise.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torravik.movie.all.R;
import com.torravik.movie.yod_v3.YodApplication;

public class MainHorizontalListView extends HorizontalListView {
	private int touchExcludeY;
	public MainHorizontalListView(Context context,AttributeSet attrs) {
		super(context,attrs);
		// The shadow height is taken from the small_shadow_h dimension and truncated to whole
		// pixels for the exact comparison on move.
		touchExcludeY = (int) context.getResources().getDimension(R.dimen.small_shadow_h);
	}
	@Override
	public boolean onTouchEvent(MotionEvent event){
	    // The action is not masked, so multi-finger pointer events match no case and leave the
	    // flag unchanged.
	    switch(event.getAction()){
	        case MotionEvent.ACTION_DOWN:
	        	YodApplication.isExiting = true;
	            break;
	        case MotionEvent.ACTION_UP:
	        	YodApplication.isExiting = false;
	            break;
	        case MotionEvent.ACTION_MOVE:
	            final int y = (int)event.getY();
	            if (y == touchExcludeY || y == 0){
	            	YodApplication.isExiting = false;
	            	break;
	        	}
	            YodApplication.isExiting = true;
	            break;
	    }
	    // Every event still reaches the list, whatever the flag.
	    return super.onTouchEvent(event);
	  }
}
