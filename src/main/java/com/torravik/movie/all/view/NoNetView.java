/*
 * Builds its content in code: a vertical, centered layout holding one gray text with the reload
 * notice. The whole view is the tap target. Both setOnReloadListaner variants replace the view's
 * click listener, so whichever is called last wins.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;

/**
 * Shown in place of a page that could not load; a tap on it asks the page to load again.
 */
public class NoNetView extends LinearLayout {

    public interface OnReloadListaner {
        void reload();
    }

    public NoNetView(Context context) {
        this(context, null);
    }

    public NoNetView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        TextView text = new TextView(context);
        text.setText(R.string.no_net_reload);
        text.setTextColor(getResources().getColor(R.color.gray_9b9b9b));
        text.setGravity(Gravity.CENTER);
        addView(text);
    }

    public void setOnReloadListaner(OnClickListener listener) {
        setOnClickListener(listener);
    }

    public void setOnReloadListaner(final OnReloadListaner listener) {
        // Adapts the one-method reload interface to a click listener that ignores the tapped view.
        setOnClickListener(v -> listener.reload());
    }
}
