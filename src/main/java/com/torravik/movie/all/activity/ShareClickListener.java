/*
 * On a click, starts the current movie's download through DownloadUtil. Nothing happens during
 * offline play, before movie info has loaded, or on a fast double click.
 */
package com.torravik.movie.all.activity;

import android.view.View;

import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.NetworkUtils;

final class ShareClickListener
  implements View.OnClickListener
{
  final PlayDetailActivity activity;
  
  ShareClickListener(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View v)
  {
    // The double-click check comes last, so it is consulted only when the other conditions pass.
    if ((!this.activity.isOfflinePlay) && (this.activity.movieInfo != null) && (!NetworkUtils.isFastDoubleClick())) {
      DownloadUtil.startDownload(this.activity, this.activity.movieInfo);
    }
  }
}
