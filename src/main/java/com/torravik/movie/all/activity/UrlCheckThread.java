package com.torravik.movie.all.activity;

import android.util.Log;

import com.torravik.movie.all.common.HttpRequests;

import java.io.IOException;

final class UrlCheckThread
  extends Thread
{
  final PlayDetailActivity activity;
  final String url;
  
  UrlCheckThread(PlayDetailActivity activity, String url)
  {
    this.activity = activity;
    this.url = url;
  }
  
  @Override
  public final void run()
  {
    try
    {
      // A blocking request, so this must stay off the main thread. Success posts the URL,
      // reportInvalidAddress runs on this worker thread, also after an IOException is logged.
      if (HttpRequests.executeSync(this.url).isSuccessful())
      {
        if (this.activity.uiHandler != null) {
          this.activity.uiHandler.post(new VideoUrlSetter(this));
        }
        return;
      }
      PlayDetailActivity.reportInvalidAddress(this.activity);
      return;
    }
    catch (IOException e)
    {
      Log.e(this.activity.simpleName, e.toString(), e);
      PlayDetailActivity.reportInvalidAddress(this.activity);
    }
  }
}
