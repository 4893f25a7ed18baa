/*
 * Toggles the expanded news-type copy: it is shown through NewsFragment.showNewsTypeCopy when
 * llNewsTypeCopy is not VISIBLE (GONE or INVISIBLE), and hidden otherwise.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class NewsTypeToggleListener implements View.OnClickListener {
    final NewsFragment fragment;

    NewsTypeToggleListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.llNewsTypeCopy.getVisibility() != View.VISIBLE) {
            NewsFragment.showNewsTypeCopy(fragment);
        } else {
            NewsFragment.hideNewsTypeCopy(fragment);
        }
    }
}
