/*
 * Applies a fetched page of movie comments to the detail screen. It stores the bean, refreshes the
 * adapter, and records currentPage and totalPage, which the load-more listener reads to fetch the
 * next page.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MovieCommentsBean;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentsResponseCallback
  extends HttpCallback
{
  final PlayDetailActivity activity;
  
  CommentsResponseCallback(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onError(Request request, Exception e)
  {
    ToastUtil.showToast(this.activity, R.string.comment_failed);
  }
  
  @Override
  public final void onResponse(Object response)
  {
    MovieCommentsBean bean = (MovieCommentsBean)response;
    // A null bean or an empty comment list leaves the screen and the paging state unchanged, and
    // no toast is shown.
    if ((bean == null) || (bean.comments == null) || (bean.comments.isEmpty())) {
      return;
    }
    this.activity.movieComments = bean;
    this.activity.detailAdapter.updateComments(bean);
    // The adapter is set again after the update, then the list scrolls to position 1.
    this.activity.rvContent.setAdapter(this.activity.detailAdapter);
    this.activity.rvContent.scrollToPosition(1);
    if (bean.page != null)
    {
      this.activity.currentPage = bean.page.pageIndex;
      this.activity.totalPage = bean.page.totalPage;
      // Auto load-more is only switched on here, never off. For example, pageIndex 1 of totalPage
      // 3 enables it, while 3 of 3 leaves it as it was.
      if (this.activity.currentPage < this.activity.totalPage) {
        this.activity.rvContent.setAutoLoadMoreEnable(true);
      }
    }
    ToastUtil.showToast(this.activity, R.string.comment_success);
  }
}
