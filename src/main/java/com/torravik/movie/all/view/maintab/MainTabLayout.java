/*
 * Builds one equal-width TextView tab for each entry of TITLES in a horizontal row, all in code. A
 * tap first marks that tab selected and then reports its index to the listener, if one is set.
 * select repaints every child on each call, so the selected state and the text color always match
 * the stored index.
 */
package com.torravik.movie.all.view.maintab;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.all.R;

/**
 * The bottom bar of the main screen: one tab per page (home, news, micro video, mine). The
 * selected tab is drawn in the theme red, the others in gray.
 */
public class MainTabLayout extends LinearLayout {

    /**
     * The order of this array fixes the tab indexes reported to the listener; the first entry is
     * 0.
     */
    static final int[] TITLES = {R.string.main_tab_movie, R.string.main_tab_news, R.string.main_tab_micro_video,
            R.string.main_tab_mine};

    private OnTabSelectedListener listener;
    private int selected;

    public MainTabLayout(Context context) {
        this(context, null);
    }

    public MainTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < TITLES.length; i++) {
            TextView tab = new TextView(context);
            tab.setText(TITLES[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int index = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                    if (listener != null) {
                        listener.onTabSelected(index);
                    }
                }
            });
            // Width 0 with weight 1 splits the row equally among the four tabs.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The first tab starts selected. No listener is set yet, so nothing is reported.
        select(0);
    }

    public void setOnTabItemClickListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    void select(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == selected);
            tab.setTextColor(getResources().getColor(i == selected ? R.color.red_af1e32 : R.color.gray_9b9b9b));
        }
    }
}
