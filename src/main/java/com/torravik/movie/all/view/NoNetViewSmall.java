/*
 * Adds nothing to NoNetView: both constructors pass straight through, so it looks and acts the
 * same and differs only by type.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The no-network notice as a list footer.
 */
public class NoNetViewSmall extends NoNetView {

    public NoNetViewSmall(Context context) {
        super(context);
    }

    public NoNetViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
