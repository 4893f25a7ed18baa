/*
 * Logs player errors with their what and extra codes and returns true to report the error as
 * handled.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.tohai.media.player.BasePlayer;

final class PlayerErrorListener
  implements BasePlayer.OnErrorListener
{
  final PlayDetailActivity activity;
  
  PlayerErrorListener(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onError(BasePlayer player, int what, int extra)
  {
    Log.e("PlayerListener", "onError what:" + what + ", extra:" + extra);
    // Nothing else reacts to the error here, and playback state is left as it is.
    return true;
  }
}
