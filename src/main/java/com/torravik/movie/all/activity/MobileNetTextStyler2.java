/*
 * Styles a custom dialog view as the mobile-data warning, using resource values for the alert
 * text, its size, black color, centered gravity and extra line spacing.
 */
package com.torravik.movie.all.activity;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.all.R;
import com.torravik.movie.all.common.OnCustomViewListener;

final class MobileNetTextStyler2
  implements OnCustomViewListener
{
  /**
   * Supplies the resources for the text dimensions and the color.
   */
  final PlayDetailActivity activity;
  
  MobileNetTextStyler2(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * The size is in pixels, matching getDimension's result; the view must be a TextView or the cast
   * throws.
   */
  @Override
  public final void onCustomView(View view)
  {
    ((TextView)view).setText(R.string.alert_mobile_net);
    ((TextView)view).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.size_20dp));
    ((TextView)view).setTextColor(this.activity.getResources().getColor(R.color.black));
    ((TextView)view).setGravity(Gravity.CENTER);
    ((TextView)view).setLineSpacing(this.activity.getResources().getDimension(R.dimen.size_7dp), 1.0F);
  }
}
