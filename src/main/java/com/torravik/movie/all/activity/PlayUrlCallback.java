/*
 * Receives the license step's result and hands it to the UI handler. An error posts a
 * toast-and-finish runnable, and a ready URL posts a runnable that sets the URL on the video view.
 */
package com.torravik.movie.all.activity;

final class PlayUrlCallback
  implements com.torravik.movie.all.drm.LicenseCallback
{
  final PlayDetailActivity activity;
  
  PlayUrlCallback(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onError(String reason, Throwable e)
  {
    // If uiHandler is null, nothing is posted and the result is dropped.
    if (this.activity.uiHandler != null) {
      this.activity.uiHandler.post(new LicenseFailedRunnable(this));
    }
  }
  
  @Override
  public final void onUrlReady(String url)
  {
    if (this.activity.uiHandler != null) {
      this.activity.uiHandler.post(new PlayUrlSetter(this, url));
    }
  }
}
