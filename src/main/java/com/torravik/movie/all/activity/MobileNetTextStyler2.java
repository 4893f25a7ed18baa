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
  final PlayDetailActivity activity;
  
  MobileNetTextStyler2(PlayDetailActivity paramPlayDetailActivity)
  {
    this.activity = paramPlayDetailActivity;
  }
  
  /**
   * The size is in pixels, matching getDimension's result; the view must be a TextView or the cast
   * throws.
   */
  @Override
  public final void onCustomView(View paramView)
  {
    ((TextView)paramView).setText(R.string.alert_mobile_net);
    ((TextView)paramView).setTextSize(TypedValue.COMPLEX_UNIT_PX, this.activity.getResources().getDimension(R.dimen.size_20dp));
    ((TextView)paramView).setTextColor(this.activity.getResources().getColor(R.color.black));
    ((TextView)paramView).setGravity(Gravity.CENTER);
    ((TextView)paramView).setLineSpacing(this.activity.getResources().getDimension(R.dimen.size_7dp), 1.0F);
  }
}
