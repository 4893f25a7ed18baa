/*
 * TextView that always reports itself focused, which lets TextView's marquee scrolling run without
 * real focus; setMarquee only stores marqueeEnabled, which isFocused does not read.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeText extends TextView{

    private boolean marqueeEnabled = false;

    public MarqueeText(Context context) {
        super(context);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeText(Context context, AttributeSet set, int defStyleAttr) {
        super(context, set, defStyleAttr);
    }

    public void setMarquee(boolean enable) {
        this.marqueeEnabled = enable;
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
