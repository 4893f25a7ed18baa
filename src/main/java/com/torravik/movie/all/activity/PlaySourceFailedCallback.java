package com.torravik.movie.all.activity;

import com.torravik.movie.all.common.OnRightClickListener;

final class PlaySourceFailedCallback
  implements OnRightClickListener
{
  final PlayDetailActivity activity;
  
  PlaySourceFailedCallback(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Declining lets the prompt show again and leaves needsDataConfirm true.
   */
  @Override
  public final void onRightClick()
  {
    this.activity.continuePromptShown = false;
    this.activity.needsDataConfirm = true;
  }
}
