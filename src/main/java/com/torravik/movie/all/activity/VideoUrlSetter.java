/*
 * A runnable posted by the URL check thread after a successful check, which sets that thread's URL
 * on the video view.
 */
package com.torravik.movie.all.activity;

import android.net.Uri;

final class VideoUrlSetter
  implements Runnable
{
  final UrlCheckThread thread;
  
  VideoUrlSetter(UrlCheckThread thread)
  {
    this.thread = thread;
  }
  
  @Override
  public final void run()
  {
    this.thread.activity.vvMovie.setVideoURI(Uri.parse(this.thread.url));
  }
}
