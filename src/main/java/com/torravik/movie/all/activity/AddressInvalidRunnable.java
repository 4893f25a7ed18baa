/*
 * Tells the user the video address is invalid with a toast, then finishes the play detail
 * activity.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.ToastUtil;

final class AddressInvalidRunnable
  implements Runnable
{
  final PlayDetailActivity activity;
  
  AddressInvalidRunnable(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    // The toast uses the application context, so it does not depend on the activity that the next
    // line finishes.
    ToastUtil.showToast(this.activity.getApplicationContext(), R.string.address_invalid);
    this.activity.finish();
  }
}
