/*
 * Keeps MicroVideoFragment's item list and pager in step: a click stores the index, updates the
 * checked state, then switches vpMicroAssort to that page without animation.
 */
package com.torravik.movie.all.fragment;

import com.torravik.movie.all.adapter.OnItemClickListener;

final class MicroVideoTabListener implements OnItemClickListener {
    final MicroVideoFragment fragment;

    MicroVideoTabListener(final MicroVideoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(final int selectedIndex) {
        this.fragment.selectedIndex = selectedIndex;
        this.fragment.updateCheckedState();
        this.fragment.vpMicroAssort.setCurrentItem(selectedIndex, false);
    }
}
