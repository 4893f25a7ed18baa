/*
 * Switches the news list to another type when a type entry is clicked, ignoring fast repeated
 * clicks and clicks on the type already selected.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.torravik.movie.all.util.NetworkUtils;

final class NewsTypeClickListener implements View.OnClickListener {
    final NewsFragment fragment;
    final int typeId;

    NewsTypeClickListener(NewsFragment fragment, int typeId) {
        this.fragment = fragment;
        this.typeId = typeId;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isFastClick() && typeId != fragment.selectedTypeIndex) {
            fragment.selectNewsType(typeId);
            // When the floating type bar is showing, the list first scrolls to the top and every
            // floating control is hidden.
            if (fragment.loading) {
                fragment.lv.setSelection(0);
                NewsFragment.hideNewsTypeCopy(fragment);
                fragment.flNewsTypeCopy.setVisibility(View.GONE);
                fragment.loading = false;
                fragment.flBackToTop.setVisibility(View.GONE);
            }
            fragment.lv.setStatus(5);
            // The adapter is emptied before the request so the old type's items are not shown
            // while the new type loads with code 102.
            fragment.adapter.clear();
            fragment.loadNews(102);
        }
    }
}
