/*
 * Switches playback to rate 1 from the bit-rate popup. Choosing the current rate just closes the
 * popup, and a missing URL disables the option. Otherwise it saves the position, marks the chosen
 * label, sets the standard-rate text, records rate 1, plays its URL and closes the popup.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.NetworkUtils;

final class StandardRateClickListener implements View.OnClickListener {
    final MicroVideoPlayActivity activity;
    final PopupWindow popup;
    final TextView labelView;
    final TextView otherLabelView;
    final TextView selectedView;

    StandardRateClickListener(MicroVideoPlayActivity activity, PopupWindow popup, TextView labelView, TextView otherLabelView, TextView
            selectedView) {
        this.activity = activity;
        this.popup = popup;
        this.labelView = labelView;
        this.otherLabelView = otherLabelView;
        this.selectedView = selectedView;
    }

    @Override
    public final void onClick(View v) {
        // Clicks that the fast-click check flags are ignored entirely.
        if (!NetworkUtils.isFastClick()) {
            if (this.activity.selectedRate == 1) {
                this.popup.dismiss();
            } else if (TextUtils.isEmpty(this.activity.getUrlByRate(1))) {
                // The popup stays open and this option is disabled when rate 1 has no URL.
                v.setEnabled(false);
            } else {
                // The position is read before play switches the source and is kept in
                // pendingSeekPosition.
                this.activity.pendingSeekPosition = this.activity.vvMovie.getCurrentPosition();
                // Both other labels are cleared before the chosen one is selected, leaving one
                // marked label.
                MicroVideoPlayActivity.clearRateSelection(new TextView[]{this.labelView, this.otherLabelView});
                this.selectedView.setSelected(true);
                this.activity.tvMovieBitRate.setText(R.string.movie_rate_standard);
                this.activity.selectedRate = 1;
                this.activity.play(this.activity.getUrlByRate(1));
                this.popup.dismiss();
            }
        }
    }
}
