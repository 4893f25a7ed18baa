/*
 * Handles the result of posting a comment. Success reloads the first comment page and shows a
 * success toast, and failure shows the comment-failed toast.
 */
package com.torravik.movie.all.activity;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class CommentSubmitCallback
  extends HttpCallback
{
  final PlayDetailActivity activity;
  
  CommentSubmitCallback(PlayDetailActivity activity)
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
    // The reload starts again from page 1 rather than from the current page.
    this.activity.loadCommentPage(1);
    ToastUtil.showToast(this.activity, R.string.comment_success);
  }
}
