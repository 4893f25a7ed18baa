/*
 * Closes the ad screen when its close view is clicked, by finishing the AdActivity passed in at
 * construction.
 */
package com.torravik.movie.all.activity;

import android.view.View;

final class AdCloseListener
  implements View.OnClickListener
{
  final AdActivity activity;
  
  AdCloseListener(AdActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
