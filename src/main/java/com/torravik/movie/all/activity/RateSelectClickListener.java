/*
 * Handles the choice of the highest rate in the bit-rate popup, ignoring fast double taps. If that
 * rate is already selected, the popup closes. If the activity has no path for it, the tapped view
 * is disabled. Otherwise it saves the playback position, moves the selection and label, and plays
 * the new path.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.NetworkUtils;

final class RateSelectClickListener implements View.OnClickListener {

    final PlayDetailActivity activity;
    final PopupWindow popupWindow;
    final TextView tvBitRateLow;
    final TextView tvBitRateMedium;
    final TextView tvBitRateSuper;
    
    RateSelectClickListener(PlayDetailActivity activity, PopupWindow popupWindow, TextView tvBitRateLow, TextView tvBitRateMedium,
            TextView tvBitRateSuper) {
        this.activity = activity;
        this.popupWindow = popupWindow;
        this.tvBitRateLow = tvBitRateLow;
        this.tvBitRateMedium = tvBitRateMedium;
        this.tvBitRateSuper = tvBitRateSuper;
    }

    @Override
    public final void onClick(View v) {
        if (!NetworkUtils.isFastDoubleClick()) {
            // 3 is the super bit rate
            if (activity.selectedRate == 3) {
                // Same rate - just close
                popupWindow.dismiss();
            } else if (TextUtils.isEmpty(activity.pathForRate(3))) {
                // The popup stays open here, and the option stays disabled for the life of this
                // view.
                v.setEnabled(false);
            } else {
                // Captured before playSource switches the stream, so it holds the position reached
                // in the old one.
                activity.pendingSeek = activity.vvMovie.getCurrentPosition();
                // Clears the other two options so only the super option appears selected.
                PlayDetailActivity.deselectAll(new TextView[]{tvBitRateLow, tvBitRateMedium});
                tvBitRateSuper.setSelected(true);
                activity.tvMovieBitRate.setText(R.string.movie_rate_super);
                activity.selectedRate = 3;
                activity.playSource(activity.pathForRate(3));
                popupWindow.dismiss();
            }
        }
    }
}
