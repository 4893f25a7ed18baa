/*
 * Toggles the player control panel on a confirmed single tap, hiding it when shown and showing it
 * otherwise. Both branches consume the tap.
 */
package com.torravik.movie.all.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class PlayerGestureListener
  extends GestureDetector.SimpleOnGestureListener
{
  final PlayDetailActivity activity;
  
  PlayerGestureListener(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onSingleTapConfirmed(MotionEvent e)
  {
    if (this.activity.flControl.isShown())
    {
      this.activity.flControl.setVisibility(View.GONE);
      return true;
    }
    this.activity.flControl.setVisibility(View.VISIBLE);
    return true;
  }
}
