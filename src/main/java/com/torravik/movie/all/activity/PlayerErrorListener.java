package com.torravik.movie.all.activity;

import android.util.Log;

import com.tohai.media.player.BasePlayer;

final class PlayerErrorListener
  implements BasePlayer.OnErrorListener
{
  final PlayDetailActivity activity;
  
  PlayerErrorListener(PlayDetailActivity paramPlayDetailActivity)
  {
    this.activity = paramPlayDetailActivity;
  }
  
  /**
   * Only logs the what and extra codes; returning true reports the error as handled to the player.
   */
  @Override
  public final boolean onError(BasePlayer paramBasePlayer, int paramInt1, int paramInt2)
  {
    Log.e("PlayerListener", "onError what:" + paramInt1 + ", extra:" + paramInt2);
    return true;
  }
}
