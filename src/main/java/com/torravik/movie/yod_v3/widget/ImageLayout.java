/*
 * Holds one carousel card as three children drawn in the order added: the image, a shadow overlay
 * and a bottom gradient, all placed with absolute params derived from the image's. The carousel
 * sets offset and passes the image's params to applyParams, which places the other two layers from
 * them, and setFadeAlpha fades image and overlay together. The saved fields and expandAnimator
 * hold geometry for the front card's expand animation.
 */
package com.torravik.movie.yod_v3.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.torravik.movie.all.R;

@SuppressLint("ResourceAsColor")
public class ImageLayout extends AbsoluteLayout implements View.OnClickListener {

	public ImageView imageView;
    public ImageView overlayView;
    public View gradientView;

    /**
     * Position along the carousel track, from which the carousel derives this card's size, place
     * and fade.
     */
    public float offset;

    public int animDuration = 200;

    private Scroller scroller;

    boolean expanded;


    int savedX;
    int savedY;

    int savedImageWidth;
    int savedImageHeight;

    int savedWidth;
    int savedHeight;

    ValueAnimator expandAnimator;

	public ImageLayout(Context context) {
		super(context);
		init(context);
	}

	public ImageLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ImageLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

    private void init(Context context) {

        this.imageView = new ImageView(context);
        imageView.setBackgroundResource(R.color.android_background_darker);
		this.overlayView = new ImageView(context);
        overlayView.setImageResource(R.drawable.shadow);
        overlayView.setScaleType(ImageView.ScaleType.FIT_XY);
        overlayView.setClickable(false);
        overlayView.setAlpha(0.3f);
        addView(imageView);
        addView(overlayView);

        gradientView = new View(context);
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x00000000, 0x99000000 });
        gradientView.setBackgroundDrawable(gd);
        addView(gradientView);

        scroller = new Scroller(context, new ScrollInterpolator(this));
    }

    @Override
	public void computeScroll() {
		// While the scroller runs, all three layers scroll to the same point so they stay aligned,
		// and the view keeps redrawing until it stops.
		if (scroller.computeScrollOffset()) {
			imageView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			overlayView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			gradientView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public final LayoutParams getImageParams() {
		return (LayoutParams) imageView.getLayoutParams();
	}

	public final void applyParams(LayoutParams ialp) {
		imageView.setLayoutParams(ialp);
		// The overlay shares the image's width and top-left corner but is one pixel tall.
		LayoutParams olp = new LayoutParams(ialp.width, 1, ialp.x, ialp.y);
		overlayView.setLayoutParams(olp);

        // The gradient covers the bottom 40% of the image: a 500-pixel image gets a 200-pixel
        // gradient starting 300 below its top.
        int gradHeight = (int) (ialp.height * 0.4);
        LayoutParams glp = new LayoutParams(ialp.width, gradHeight, ialp.x, ialp.y + ialp.height - gradHeight);
        gradientView.setLayoutParams(glp);
	}

	public final void setFadeAlpha(float a) {
		imageView.setAlpha(a);

        // The overlay keeps 0.3 of the image's alpha, matching its initial 0.3 at full opacity.
        overlayView.setAlpha((float) (a * 0.3));
	}

    @Override
    public void onClick(View v) {

    }
}
