package com.torravik.movie.all.activity;

import android.text.TextUtils;

import com.torravik.movie.all.common.OnLeftClickListener;

final class PlaySourceLoadedCallback
  implements OnLeftClickListener
{
  final PlayDetailActivity activity;
  final String url;
  
  PlaySourceLoadedCallback(PlayDetailActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
  
  @Override
  public final void onLeftClick()
  {
    // Confirming clears the data prompt. A URL switches the source; otherwise, playback starts
    // only if stopped. The prompt may show again on every path.
    this.activity.needsDataConfirm = false;
    if (!TextUtils.isEmpty(this.url))
    {
      this.activity.playSource(this.url);
      this.activity.mobileDataPending = true;
    }
    else if (!this.activity.isPlaying)
    {
      this.activity.startPlayback();
    }
    this.activity.continuePromptShown = false;
  }
}
