/*
 * Drives the image of a pull-to-refresh loading header by rotating it. While the user pulls,
 * onPull turns the image about its centre through a matrix, using a pivot that onDrawableChanged
 * caches from the drawable's intrinsic size. Once loading starts, an endless spin animation takes
 * over. onReset stops the animation and clears the matrix rotation, so the next pull starts from
 * zero.
 */
package com.torravik.movie.refreshlistview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

public class RotateLoadingLayout extends LoadingLayout {

    private final Animation rotateAnimation;
    /**
     * One Matrix is reused by onPull and onReset rather than allocating a new one for each pull
     * event.
     */
    private final Matrix matrix;

    /**
     * Pivot for the pull rotation, in drawable pixels. It stays 0 until a non-null drawable
     * arrives, and until then the image turns about its top-left corner.
     */
    private float halfWidth, halfHeight;

    private final boolean useSimpleRotate;

    public RotateLoadingLayout(Context context, Mode mode,
                               int scrollDirection, TypedArray attrs) {
        super(context, mode, scrollDirection, attrs);

        // whether pulling rotates the image with the simple rotation
        useSimpleRotate = attrs.getBoolean(15, true);

        // The MATRIX scale type is needed for setImageMatrix to take effect; other scale types
        // ignore the matrix.
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
        imageView.setImageMatrix(matrix);

        // Now create/setup the animation
        rotateAnimation = new RotateAnimation(0, 720,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(ANIMATION_INTERPOLATOR);
        // The animation makes two full turns every 1.2 s cycle and restarts with no end until
        // onReset calls clearAnimation.
        rotateAnimation.setDuration(1200);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    @Override
    public final void onDrawableChanged(Drawable drawable) {
        if (drawable != null) {
            halfWidth = Math.round(drawable.getIntrinsicWidth() / 2f);
            halfHeight = Math.round(drawable.getIntrinsicHeight() / 2f);
        }
    }

    @Override
    protected final void onPull(float scaleOfLayout) {
        float angle;
        if (useSimpleRotate) {
            // Simple mode maps scale linearly with no clamp: 0.5 gives 45 degrees, 1.0 gives 90,
            // and over-pulling keeps turning the image.
            angle = scaleOfLayout * 90f;
        } else {
            // The other mode holds at 0 until half scale, then turns up to 180 and clamps there:
            // 0.5 gives 0, 0.75 gives 90, 1.0 gives 180, and 1.2 stays at 180.
            angle = Math.max(0, Math.min(180, scaleOfLayout * 360 - 180));
        }
        // setRotate replaces the matrix instead of adding to it, so each call sets an absolute
        // angle and does not pile up rotation.
        matrix.setRotate(angle, halfWidth, halfHeight);
        imageView.setImageMatrix(matrix);
    }

    @Override
    protected final void onReleaseStart() {

    }

    @Override
    protected final void onRefreshEnd() {

    }

    @Override
    protected final void onStartLoading() {
        imageView.startAnimation(rotateAnimation);
    }

    @Override
    protected final void onReset() {
        // Stops the loading spin first, then resets the matrix to identity so the image shows
        // upright.
        imageView.clearAnimation();
        if (null != matrix) {
            matrix.reset();
            imageView.setImageMatrix(matrix);
        }
    }

    @Override
    protected final int getDrawableResId() {
        // default rotate drawable resource
        return 2130837806;
    }

}
