/*
 * When the comment list reaches its end, loads the next comment page while pages remain, and
 * otherwise tells the list that loading has finished.
 */
package com.torravik.movie.all.activity;

import com.torravik.movie.all.view.MarqueeEndListener;

final class PlayDetailLoadMoreListener
  implements MarqueeEndListener
{
  final PlayDetailActivity activity;
  
  PlayDetailLoadMoreListener(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void notifyEnd()
  {
    if (this.activity.currentPage < this.activity.totalPage)
    {
      this.activity.loadCommentPage(this.activity.currentPage + 1);
      return;
    }
    // Reached when currentPage is equal to or past totalPage.
    this.activity.rvContent.finishLoadMore(false);
  }
}
