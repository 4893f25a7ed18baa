package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentSubmitSilentCallback
  extends HttpCallback
{
  final PlayDetailActivity activity;
  
  CommentSubmitSilentCallback(PlayDetailActivity paramPlayDetailActivity)
  {
    this.activity = paramPlayDetailActivity;
  }
  
  /**
   * Failures are ignored with no toast, while success reloads page 1 like CommentSubmitCallback.
   */
  @Override
  public final void onError(Request paramRequest, Exception paramException) {}
  
  @Override
  public final void onResponse(Object paramObject)
  {
    this.activity.loadCommentPage(1);
    ToastUtil.showToast(this.activity, R.string.comment_success);
  }
}
