/*
 * Scrolls the news list back to its first row, hides the back-to-top button and the floating
 * news-type copy, and clears the fragment's loading flag.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

final class BackToTopClickListener implements View.OnClickListener {
    final NewsFragment fragment;

    BackToTopClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.lv.setSelection(0);
        fragment.flBackToTop.setVisibility(View.GONE);
        NewsFragment.hideNewsTypeCopy(fragment);
        fragment.loading = false;
        fragment.flNewsTypeCopy.setVisibility(View.GONE);
    }
}
