/*
 * An ImageView that stretches its image to fill its bounds; each constructor sets this after the
 * superclass has read attributes, so a scale type given in XML is overridden.
 */
package com.torravik.movie.yod_v3.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {


    public MyImageView(Context context) {
        super(context);
        setScaleType(ScaleType.FIT_XY);
    }

    public MyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    public MyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_XY);
    }

}
