/*
 * Overlay with a rotating image and a text line that starts hidden and, while visible, takes every
 * touch. The Activity and Fragment constructors attach it over the activity's content at full
 * size. startLoading starts an endless one-second 0 to 360 degree rotation and shows the view;
 * stopLoading hides it and ends the animation.
 */
package com.torravik.movie.all.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;

public class LoadingView extends FrameLayout {

    private ObjectAnimator rotateAnimator;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LoadingView(Activity context) {
        super(context);
        initView(context);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        context.addContentView(this, params);
    }

    public LoadingView(Fragment context) {
        // When the fragment has no context, the application context is used for construction.
        // Without an activity, initView is skipped and nothing is attached, so rotateAnimator
        // stays null.
        super(context.getContext() != null ? context.getContext() : YOUApplication.getInstance().getApplicationContext());
        if (context.getActivity() != null) {
            initView(context.getActivity());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            context.getActivity().addContentView(this, params);
        }
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.layout_loading, this, true);
        // Animates the view's rotation property, which is in degrees; the linear interpolator
        // keeps the speed even across each loop.
        rotateAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_loading_float), "rotation", 0, 360);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // 使用软件绘制
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Starts hidden until startLoading is called.
        this.setVisibility(GONE);
    }

    public final void startLoading() {
        if (rotateAnimator != null) {
            rotateAnimator.start();
        }
        setVisibility(VISIBLE);
    }

    public final void stopLoading() {
        setVisibility(GONE);
        if (rotateAnimator != null) {
            // end() jumps to the final 360-degree value, which looks the same as the start.
            rotateAnimator.end();
        }
    }

    public final void hide() {
        stopLoading();
    }

    public void setContent(String text) {
        // Null or empty text leaves the current message unchanged.
        if (!TextUtils.isEmpty(text)) {
            TextView tvLoading = (TextView) findViewById(R.id.tv_mini_loading);
            tvLoading.setText(text);
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event keeps touches away from the overlay's own children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consuming every event stops touches reaching the views beneath while the overlay is
        // visible.
        return true;
    }
}
