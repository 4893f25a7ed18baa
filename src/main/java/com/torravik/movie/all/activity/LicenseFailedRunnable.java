/*
 * Reports a license failure with a toast and finishes the activity, which it reaches through the
 * PlayUrlCallback that posts it.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.ToastUtil;

final class LicenseFailedRunnable
  implements Runnable
{
  final PlayUrlCallback callback;
  
  LicenseFailedRunnable(PlayUrlCallback callback)
  {
    this.callback = callback;
  }
  
  @Override
  public final void run()
  {
    ToastUtil.showToast(this.callback.activity.getApplicationContext(), R.string.getLicense_failed);
    this.callback.activity.finish();
  }
}
