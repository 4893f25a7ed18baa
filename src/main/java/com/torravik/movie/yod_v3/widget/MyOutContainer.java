/*
 * A RelativeLayout that, after the normal measure pass, sets both measured dimensions to the value
 * of the width measure spec it was given.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MyOutContainer extends RelativeLayout {

    public MyOutContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
    }
}
