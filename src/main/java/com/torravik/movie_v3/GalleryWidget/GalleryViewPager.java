/*
 * A ViewPager that reports taps on the current page and shares horizontal swipes with a zoomable
 * image view. Both touch entry points record the down position and treat a release within 5 pixels
 * of it on each axis as a page click, unless the static suppressClick flag is set. They then
 * decide whether the pager gets the gesture: always when the image is in its default state,
 * otherwise only when the drag points past an edge the image already touches. computeDelta stores
 * the down point that later move and up events are measured from, so it has to see the down event
 * first.
 */
package com.torravik.movie_v3.GalleryWidget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.torravik.movie.yod_v3.TouchView.TouchImageView;
import com.torravik.movie.yod_v3.util.LogUtil;

public class GalleryViewPager extends ViewPager {
    /**
     * Static, so every pager instance shares it. Each down event in either touch method resets it
     * to false, and while it is true a tap fires no click.
     */
    public static boolean suppressClick;
    private float downX;
    private float downY;
    /**
     * Set by computeDelta on a down event and read on later up and move events to get the drag
     * distance.
     */
    PointF downPoint;
    protected PageClickListener pageClickListener;
    /**
     * When null, both touch methods return false and the pager never takes the gesture.
     */
    public TouchImageView touchImageView;

	public GalleryViewPager(Context context) {
		super(context);
	}

	// Movement since ACTION_DOWN for ACTION_UP and ACTION_MOVE, otherwise null.
	@TargetApi(5)
	private float[] computeDelta(MotionEvent motionevent) {
		float af[] = null;
		// Masking with 0xff drops the pointer-index bits so multi-touch actions compare equal to
		// the plain codes; case 1 is ACTION_UP and case 2 is ACTION_MOVE.
		switch (motionevent.getAction() & 0xff) {
		case MotionEvent.ACTION_DOWN:
			downPoint = new PointF(motionevent.getX(0), motionevent.getY(0));
			break;
		case 1:
		case 2:
			PointF pointf = new PointF(motionevent.getX(0), motionevent.getY(0));
			af = new float[2];
			// Positive x means the finger moved right; a down at 100 and a move at 60 gives -40, a
			// leftward drag.
			af[0] = pointf.x - downPoint.x;
			af[1] = pointf.y - downPoint.y;
			break;
		default:
			return af;
		}
        return af;
	}

	/**
	 * Compares the x pair f,f1 and the y pair f2,f3. A release at (103,98) after a down at
	 * (100,100) is a tap, while (106,100) is not, since 6 exceeds 5.
	 */
	private static boolean isTap(float f, float f1, float f2, float f3) {
        return !(Math.abs(f - f1) > 5F) && !(Math.abs(f2 - f3) > 5F);
	}

	public GalleryViewPager(Context context, AttributeSet attributeset) {
        super(context, attributeset);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent motionevent) {
		boolean flag;
        // On release, a tap fires the click for the current page, while a longer move goes to the
        // pager's own intercept logic instead.
        if ((motionevent.getAction() & 0xff) == 1) {
            float f4 = motionevent.getX();
            float f5 = motionevent.getY();
            if (isTap(downX, f4, downY, f5)) {
                if (pageClickListener != null && !suppressClick)
                    pageClickListener.onPageClick(getCurrentItem());
            } else {
                super.onInterceptTouchEvent(motionevent);
            }
        }
        // Runs after the release check, so the stored down position belongs to the gesture that is
        // starting when its up arrives.
        if ((motionevent.getAction() & 0xff) == 0) {
            downX = motionevent.getX();
            downY = motionevent.getY();
            suppressClick = false;
        }
        float af4[] = computeDelta(motionevent);
        // In its default state the image has nothing to pan, so the pager handles the swipe. An
        // exception from the pager's intercept is logged and treated as not intercepting.
        if (touchImageView != null && touchImageView.isDefaultState()) {
        	try{
        		flag = super.onInterceptTouchEvent(motionevent);
        	}catch(Exception e){
        		LogUtil.logException("cc", e);
        		flag = false;
        	}
        } else if(touchImageView != null) {
                // A leftward drag (negative dx) while the image shows its right edge, or a
                // rightward drag at its left edge, turns the page; for example, dx of -40 at the
                // right edge goes to the pager. Events with no delta, such as down, pass to the
                // pager whenever either edge is reached.
                if(af4 != null && touchImageView.atRightEdge && af4[0] < 0.0F)
                    flag = super.onInterceptTouchEvent(motionevent);
                else
                if(af4 != null && touchImageView.atLeftEdge && af4[0] > 0.0F)
                    flag = super.onInterceptTouchEvent(motionevent);
                else
                if(af4 == null && touchImageView != null && (touchImageView.atLeftEdge || touchImageView.atRightEdge))
                    flag = super.onInterceptTouchEvent(motionevent);
                else
                    flag = false;
        } else {
            flag = false;
        }
        return flag;
	}

    @Override
    public boolean onTouchEvent(MotionEvent motionevent) {
        boolean flag;
        // Applies the same tap and edge rules as onInterceptTouchEvent, for events the pager is
        // already handling.
        if (touchImageView != null) {
            if ((motionevent.getAction() & 0xff) == 1) {
                float f = motionevent.getX();
                float f1 = motionevent.getY();
                if (isTap(downX, f, downY, f1)) {
                    if (pageClickListener != null && !suppressClick)
                        pageClickListener.onPageClick(getCurrentItem());
                } else {
                    super.onTouchEvent(motionevent);
                }
            }
            if ((motionevent.getAction() & 0xff) == 0) {
                downX = motionevent.getX();
                downY = motionevent.getY();
                suppressClick = false;
            }
            float af[] = computeDelta(motionevent);
            if (touchImageView.isDefaultState())
                flag = super.onTouchEvent(motionevent);
            else if (af != null && touchImageView.atRightEdge && af[0] < 0.0F)
                flag = super.onTouchEvent(motionevent);
            else if (af != null && touchImageView.atLeftEdge && af[0] > 0.0F)
                flag = super.onTouchEvent(motionevent);
            else if (af == null && (touchImageView.atLeftEdge || touchImageView.atRightEdge))
                flag = super.onTouchEvent(motionevent);
            else
                flag = false;
        } else {
            flag = false;
        }
        return flag;
    }

    public final void setPageClickListener(PageClickListener listener) {
        pageClickListener = listener;
    }
	
}
