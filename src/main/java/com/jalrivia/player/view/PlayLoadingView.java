/*
 * Loading overlay that fades in and out with animations loaded from resources and spins an image
 * while visible. It starts GONE; show() makes it visible and plays the show animation, while
 * hide() only plays the hide animation, leaving any visibility change to the listener attached to
 * that animation. Becoming visible starts the 800 ms rotation and any other visibility clears it,
 * and while shown the view intercepts touches so its children receive none.
 */
package com.jalrivia.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalrivia.playerui.AnimationIds;
import com.jalrivia.playerui.ViewIds;
import com.jalrivia.playerui.LayoutIds;

import java.util.Random;

public class PlayLoadingView extends LinearLayout {

    private TextView loadingText;
    ImageView spinnerView;
    RotateAnimation rotateAnimation;
    private AnimationSet showAnimation;
    private AnimationSet hideAnimation;
    Random random = new Random();

    public PlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(LayoutIds.playLoadingView, this, true);
        spinnerView = (ImageView) findViewById(ViewIds.loadingSpinner);
        loadingText = (TextView) findViewById(ViewIds.loadingText);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Turns 0 to 360 degrees about the spinner's own center; the linear interpolator keeps the
        // angular speed constant across the turn.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(800);
        rotateAnimation.setAnimationListener(new LoadingRotateListener(this));
        showAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, AnimationIds.loadingShow);
        hideAnimation = (AnimationSet) AnimationUtils.loadAnimation(context, AnimationIds.loadingHide);
        hideAnimation.setAnimationListener(new LoadingHideListener(this));
        this.setVisibility(View.GONE);
    }

    public final void show() {
        // isShown() is false while this view or any ancestor is not visible, so a call made while
        // already showing does not restart the show animation.
        if (!isShown()) {
            this.setVisibility(View.VISIBLE);
            startAnimation(showAnimation);
        }
    }

    public final void hide() {
        if (isShown()) {
            // Visibility is not changed here, and a call while hidden does nothing.
            startAnimation(hideAnimation);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isShown()) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == View.VISIBLE) {
            spinnerView.startAnimation(rotateAnimation);
        } else {
            if (spinnerView != null) {
                spinnerView.clearAnimation();
            }
        }
    }

}
