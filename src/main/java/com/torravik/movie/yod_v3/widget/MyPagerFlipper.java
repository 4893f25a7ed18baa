/*
 * Runs a looping image carousel over a list of MainArea pages using two stacked MyImageView
 * children: currentView is the one on screen, and the other is loaded with the incoming page and
 * animated in. showNext and showPrevious wrap at both ends, and they and moveTo notify the
 * registered PagerListeners. switchCurrentView swaps the two roles, and clearTransitioning lowers
 * the flag raised when an incoming animation starts. Message 0 on the handler is the timer:
 * addArea, setPaused, moveTo and a touch release schedule it 4000 ms ahead, and a touch down or
 * move cancels it.
 */
package com.torravik.movie.yod_v3.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.torravik.movie.all.R;
import com.torravik.movie.yod_v3.activity.BaseActivity;
import com.torravik.movie.yod_v3.listener.PagerListener;
import com.torravik.movie.yod_v3.vo.MainFraVo;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("HandlerLeak")
public class MyPagerFlipper extends RelativeLayout {

	List<MainFraVo.MainArea> areas = new ArrayList<MainFraVo.MainArea>();
	int currentIndex = 0;

	/**
	 * Raised by showWithAnimation and lowered by clearTransitioning; while it is true,
	 * onTouchEvent does not feed events to the gesture detector.
	 */
	boolean transitioning;
	boolean animating;
	boolean paused = false;
	Context context;

	private Animation backOutAnim;
	private Animation forwardInAnim;
	private Animation backInAnim;
	private Animation forwardOutAnim;
	MyImageView imageA;
	MyImageView imageB;
	private GestureDetector gestureDetector;

	private List<PagerListener> listeners;

	// Resets the transition flag; always returns false.
	static boolean clearTransitioning(MyPagerFlipper flipper) {
		flipper.transitioning = false;
		return false;
	}

	// Hides the current view and makes the other image the visible current one.
	static void switchCurrentView(MyPagerFlipper flipper) {
		if (flipper.currentView.equals(flipper.imageA)) {
			flipper.imageA.setVisibility(View.GONE);
			flipper.currentView = flipper.imageB;
		} else {
			flipper.imageB.setVisibility(View.GONE);
			flipper.currentView = flipper.imageA;
		}
		flipper.currentView.setVisibility(View.VISIBLE);
	}

	public final int getCount() {
		return areas == null ? 0 : areas.size();
	}

	public final int getCurrentIndex() {
		return this.currentIndex;
	}

	/**
	 * Null is ignored, and a listener added twice hears every call twice.
	 */
	public final void addListener(PagerListener listener) {
		if (listener != null) {
			if (listeners == null) {
				listeners = new ArrayList<PagerListener>();
			}
			listeners.add(listener);
		}
	}

	/**
	 * Pending message 0 is removed before rescheduling, so repeated calls do not stack timers. No
	 * timer is scheduled while paused or with fewer than two areas.
	 */
	public final void setPaused(boolean value) {
		paused = value;
		this.clearAnimation();
		this.handler.removeMessages(0);
		if (!paused && areas.size() > 1) {
			handler.sendEmptyMessageDelayed(0, 4000);
		}
	}

	/**
	 * Puts imageA in front with the page at index and preloads the following page into the hidden
	 * imageB, wrapping to 0: with 3 areas, showPage(2) loads area 2, then area 0. index must be in
	 * range, and listeners are not told.
	 */
	public final void showPage(int index) {
		if (areas == null || areas.size() <= 0) {
			return;
		}

		imageA.setVisibility(View.VISIBLE);
		imageB.setVisibility(View.GONE);
		this.currentView = imageA;

		BaseActivity.displayImage(areas.get(index).bigImg, imageA);
		if (areas.size() > 1) {
			int nextIndex = index + 1 >= areas.size() ? 0 : index + 1;
			BaseActivity.displayImage(areas.get(nextIndex).bigImg, imageB);
		}
		this.currentIndex = index;
	}

	/**
	 * The images, currentIndex and any pending timer are left as they are.
	 */
	public final void clear() {
		areas.clear();
	}

	/**
	 * The first area goes into imageA as the current page, and the second is preloaded into imageB
	 * and starts the timer. Later areas are only appended.
	 */
	public final void addArea(MainFraVo.MainArea area) {
		if (area == null) {
			return;
		}

		areas.add(area);
		if (areas.size() == 1) {
			BaseActivity.displayImage(areas.get(0).bigImg, imageA);
			this.currentIndex = 0;
			this.currentView = imageA;
		} else if (areas.size() == 2) {
			BaseActivity.displayImage(areas.get(1).bigImg, imageB);

			handler.sendEmptyMessageDelayed(0, 4000);
		}
	}

	/**
	 * With 3 areas and currentIndex 2, newIndex 3 equals the size, so page 0 comes in.
	 * currentIndex is not assigned here.
	 */
	public final void showNext() {
		animating = false;
		currentView.startAnimation(forwardOutAnim);
		int newIndex = currentIndex + 1;
		int nextIndex = newIndex == areas.size() ? 0 : newIndex;
		showWithAnimation(nextIndex, forwardInAnim);

		if (listeners != null) {
			for (PagerListener listener : listeners) {
				listener.showNext();
			}
		}
	}

	/**
	 * A higher index uses the forward animations and a lower one the back animations. An equal
	 * index returns early, so animOUt is never null when it is started.
	 */
	public final void moveTo(int index) {
		if (index == currentIndex) {
			return;
		}

		animating = true;
		Animation animOUt = null;
		Animation animIn = null;
		if (index > currentIndex) {
			animOUt = forwardOutAnim;
			animIn = forwardInAnim;
		} else if (index < currentIndex) {
			animOUt = backOutAnim;
			animIn = backInAnim;
		}
		currentView.startAnimation(animOUt);
		showWithAnimation(index, animIn);
		currentIndex = index;

		paused = false;
		handler.sendEmptyMessageDelayed(0, 4000);

		if (listeners != null) {
			for (PagerListener listener : listeners) {
				listener.moveTo(index);
			}
		}
	}

	/**
	 * Fills whichever child is not currentView and animates it in; changing currentView is left to
	 * switchCurrentView.
	 */
	private void showWithAnimation(int index, Animation anim) {
		if (currentView.equals(imageA)) {
			imageB.setVisibility(View.VISIBLE);
			BaseActivity.displayImage(areas.get(index).bigImg, imageB);
			imageB.startAnimation(anim);
		} else {
			imageA.setVisibility(View.VISIBLE);
			BaseActivity.displayImage(areas.get(index).bigImg, imageA);
			imageA.startAnimation(anim);
		}
		transitioning = true;
	}

	Handler handler = new FlipperHandler(this);

	/**
	 * Null until addArea or showPage sets it, so the navigation calls need at least one area
	 * first.
	 */
	View currentView;

	/**
	 * From currentIndex 0 it wraps to areas.size() - 1.
	 */
	public final void showPrevious() {
		animating = false;
		currentView.startAnimation(backOutAnim);
		int newIndex = currentIndex - 1;
		int preIndex = newIndex < 0 ? areas.size() - 1 : newIndex;

		showWithAnimation(preIndex, backInAnim);

		if (listeners != null) {
			for (PagerListener listener : listeners) {
				listener.showPrevious();
			}
		}
	}

	private OnClickListener clickListener = new ClickListener(this);

	/**
	 * The four animations are loaded once per view, and only the two outgoing ones get listeners.
	 * imageB is added first, so imageA is drawn on top.
	 */
	public MyPagerFlipper(Context context, AttributeSet set) {
		super(context, set);

		this.context = context;
		backOutAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_back_out);
		backInAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_back_in);
		forwardInAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_forward_in);
		forwardOutAnim = AnimationUtils.loadAnimation(this.context, R.anim.flipper_forward_out);

		backOutAnim.setAnimationListener(new BackOutListener(this));
		forwardOutAnim.setAnimationListener(new ForwardOutListener(this));

		imageA = new MyImageView(this.context);
		imageB = new MyImageView(this.context);
		this.addView(imageB, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		this.addView(imageA, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		gestureDetector = new GestureDetector(this.context, new GestureListener(this));

		imageA.setOnClickListener(clickListener);
		imageB.setOnClickListener(clickListener);
	}

	/**
	 * Always returns true, so this view keeps getting the rest of each touch sequence. Down and
	 * move pause and cancel the timer; up unpauses and reschedules it.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (gestureDetector != null) {
			if (!transitioning) {
				gestureDetector.onTouchEvent(event);
			}
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			paused = true;
			handler.removeMessages(0);
			break;
		case MotionEvent.ACTION_UP:
			paused = false;
			handler.sendEmptyMessageDelayed(0, 4000);
			break;
		case MotionEvent.ACTION_MOVE:
			paused = true;
			handler.removeMessages(0);
			break;
		default:
			break;
		}
		return true;
	}

}
