/*
 * Handles a tap on the standard bit-rate option in the rate popup by switching playback to the
 * rate-1 source. The current position is saved in the activity's shared pendingSeek field before
 * the switch. selectedRate and tvMovieBitRate record the choice, and the three TextViews are the
 * popup's option rows.
 */
package com.torravik.movie.all.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.NetworkUtils;

final class BitRateStandardClickListener
  implements View.OnClickListener
{
  final PlayDetailActivity activity;
  final PopupWindow popup;
  final TextView firstView;
  final TextView secondView;
  final TextView selectedView;
  
  BitRateStandardClickListener(PlayDetailActivity activity, PopupWindow popup, TextView firstView, TextView secondView, TextView selectedView)
  {
    this.activity = activity;
    this.popup = popup;
    this.firstView = firstView;
    this.secondView = secondView;
    this.selectedView = selectedView;
  }
  
  @Override
  public final void onClick(View v)
  {
    // Rapid repeated taps are ignored.
    if (!NetworkUtils.isFastDoubleClick())
    {
      // Rate 1 is already selected, so the popup only closes.
      if (this.activity.selectedRate == 1)
      {
        this.popup.dismiss();
      }
      else if (TextUtils.isEmpty(this.activity.pathForRate(1)))
      {
        // There is no path for rate 1, so the option is disabled and the popup stays open.
        v.setEnabled(false);
      }
      else
      {
        // The position is stored before playSource replaces the source. The label and selectedRate
        // are updated before playback switches.
        this.activity.pendingSeek = this.activity.vvMovie.getCurrentPosition();
        PlayDetailActivity.deselectAll(new TextView[] { this.firstView, this.secondView });
        this.selectedView.setSelected(true);
        this.activity.tvMovieBitRate.setText(R.string.movie_rate_standard);
        this.activity.selectedRate = 1;
        this.activity.playSource(this.activity.pathForRate(1));
        this.popup.dismiss();
      }
    }
  }
}
