/*
 * Follows the comment-submit success path, reloading page 1 and showing the success toast, but
 * shows nothing on failure.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentSubmitSilentCallback
  extends HttpCallback
{
  final PlayDetailActivity activity;
  
  CommentSubmitSilentCallback(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  /**
   * Errors are dropped, with no toast and no retry.
   */
  @Override
  public final void onError(Request request, Exception e) {}
  
  @Override
  public final void onResponse(Object response)
  {
    this.activity.loadCommentPage(1);
    ToastUtil.showToast(this.activity, R.string.comment_success);
  }
}
