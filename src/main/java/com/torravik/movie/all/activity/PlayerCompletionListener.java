/*
 * When playback ends, restarts from position 0 unless the movie is playing online with no
 * connection, in which case the no-network panel is shown instead.
 */
package com.torravik.movie.all.activity;

import android.view.View;
import com.tohai.media.player.BasePlayer;
import com.torravik.movie.all.util.NetworkUtil;

final class PlayerCompletionListener
  implements BasePlayer.OnCompletionListener
{
  final PlayDetailActivity activity;
  
  PlayerCompletionListener(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onCompletion(BasePlayer player)
  {
    if ((!this.activity.isOfflinePlay) && (!NetworkUtil.isNetworkConnected(this.activity)))
    {
      this.activity.llPlayerNoNet.setVisibility(View.VISIBLE);
      return;
    }
    // Seeking to 0 before startPlayback makes the movie play again from the start.
    this.activity.vvMovie.seekTo(0);
    this.activity.startPlayback();
  }
}
