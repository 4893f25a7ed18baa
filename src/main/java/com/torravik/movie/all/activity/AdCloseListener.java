package com.torravik.movie.all.activity;

import android.view.View;

final class AdCloseListener
  implements View.OnClickListener
{
  final AdActivity activity;
  
  AdCloseListener(AdActivity paramAdActivity)
  {
    this.activity = paramAdActivity;
  }
  
  /**
   * Closing the ad simply finishes the activity.
   */
  @Override
  public final void onClick(View paramView)
  {
    this.activity.finish();
  }
}
