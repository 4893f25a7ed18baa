/*
 * A runnable posted by PlayUrlCallback that parses the license-ready URL and sets it on the video
 * view.
 */
package com.torravik.movie.all.activity;

import android.net.Uri;

final class PlayUrlSetter
  implements Runnable
{
  final PlayUrlCallback listener;
  final String url;
  
  PlayUrlSetter(PlayUrlCallback listener, String url)
  {
    this.listener = listener;
    this.url = url;
  }
  
  @Override
  public final void run()
  {
    this.listener.activity.vvMovie.setVideoURI(Uri.parse(this.url));
  }
}
