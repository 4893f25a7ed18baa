/*
 * Switches MovieInfoFragment between two gallery positions seven apart. It flips isDataReady,
 * swaps the arrow image and reattaches the indicator to the gallery at the matching index.
 */
package com.torravik.movie.all.fragment;

import android.view.View;

import com.torravik.movie.all.R;

final class WeekToggleListener implements View.OnClickListener {
    final MovieInfoFragment owner;

    WeekToggleListener(MovieInfoFragment parameter) {
        this.owner = parameter;
    }

    @Override
    public final void onClick(View v) {
        // Does nothing until indicator data exists.
        if ((owner.indicatorList == null) || (owner.indicatorList.size() == 0)) {
            return;
        }
        owner.isDataReady = (!owner.isDataReady);
        if (owner.isDataReady) {
            owner.ivLastWeek.setImageResource(R.mipmap.preweek_arrow);
            if (owner.selectedDate == null) {
                owner.indicator.attachGallery(owner.cfContent, 7);
                return;
            }
            // Offsets the selected date's weekday by 7, so weekday 2 gives index 9. Without a
            // selected date, index 7 is used.
            owner.indicator.attachGallery(owner.cfContent, 7 + owner.selectedDate.getWeekday());
            return;
        }
        // Turning the flag off always goes back to index 0.
        owner.indicator.attachGallery(owner.cfContent, 0);
        owner.ivLastWeek.setImageResource(R.mipmap.nextweek_arrow);
    }
}
