/*
 * Receives the movie's base info. Success stores it, forces videoType to 0, copies isVIP into
 * playMode and renders the detail, and failure shows the no-network view.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import com.squareup.okhttp.Request;
import com.torravik.movie.all.bean.MovieBaseInfoBean;
import com.torravik.movie.all.net.HttpCallback;

final class MovieInfoCallback2
  extends HttpCallback
{
  final PlayDetailActivity activity;
  
  MovieInfoCallback2(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onError(Request request, Exception e)
  {
    if (!this.activity.noNetView.isShown()) {
      this.activity.noNetView.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public final void onResponse(Object response)
  {
    MovieBaseInfoBean bean = (MovieBaseInfoBean)response;
    this.activity.movieInfo = bean;
    this.activity.movieInfo.videoType = 0;
    this.activity.playMode = this.activity.movieInfo.isVIP;
    // movieComments is whatever CommentsResponseCallback has stored so far and may still be null.
    this.activity.showDetail(bean, this.activity.movieComments);
  }
}
