package com.torravik.movie.all.activity;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener2
  implements View.OnTouchListener
{
  /**
   * What a drag on the player does once it has locked.
   */
  interface TouchState
  {
    int NONE = 0;
    int SEEK = 1;
    int VOLUME = 2;
  }

  final PlayDetailActivity activity;
  
  PlayerTouchListener2(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final boolean onTouch(View v, MotionEvent event)
  {
    this.activity.gestureDetector.onTouchEvent(event);
    // The action is not masked, so pointer-down and pointer-up events of a second finger fall to
    // default.
    switch (event.getAction())
    {
    case 0: 
      // A finger down stops the position refresh and the auto-hide, and the up or cancel branch
      // restarts both.
      this.activity.uiHandler.removeMessages(101);
      this.activity.uiHandler.removeMessages(102);
      this.activity.touchStartX = event.getX();
      this.activity.touchStartY = event.getY();
      if (this.activity.isPortrait)
      {
        // In portrait, horizontal travel is scaled by the short screen side and vertical travel by
        // the player height; in landscape, by the long and short sides.
        this.activity.gestureWidth = Math.min(this.activity.screenHeight, this.activity.screenWidth);
        this.activity.lastSeekValue = this.activity.playerHeight;
      }
      else
      {
        this.activity.gestureWidth = Math.max(this.activity.screenHeight, this.activity.screenWidth);
        this.activity.lastSeekValue = Math.min(this.activity.screenHeight, this.activity.screenWidth);
      }
      // Stream 3 is STREAM_MUSIC; the volume at touch-down is the base the vertical gesture
      // adjusts from.
      this.activity.currentVolume = this.activity.audioManager.getStreamVolume(3);
      break;
    case 1: 
    case 3: 
      Log.e(this.activity.simpleName, "action up up up up:" + event.getAction());
      PlayDetailActivity.delayControlMessage(this.activity);
      if (this.activity.gestureState == TouchState.SEEK) {
        // Only a seek gesture commits its target via message 103, and the refresh resumes 50 ms
        // later in every case.
        this.activity.uiHandler.sendEmptyMessage(103);
      }
      this.activity.uiHandler.sendEmptyMessageDelayed(101, 50L);
      this.activity.gestureState = TouchState.NONE;
      break;
    case 2: 
      float f1 = event.getX();
      float f2 = event.getY();
      float f3 = f1 - this.activity.touchStartX;
      float f4 = this.activity.touchStartY - f2;
      // A drag across the full 1080-pixel width gives 1080 / 4320 = 0.25; upward drags make f4
      // positive.
      float f5 = f3 / (this.activity.gestureWidth * 4);
      float f6 = f4 / (this.activity.lastSeekValue * 5);
      // the first clear move decides between seeking (horizontal) and volume (vertical)
      if (this.activity.gestureState == TouchState.NONE)
      {
        // A drag must pass 50 pixels along its main axis before it locks, and seeking also needs a
        // known duration; the lock holds until up.
        if ((Math.abs(f3) > Math.abs(f4)) && (this.activity.movieDuration != 0) && (Math.abs(f3) > 50.0F))
        {
          this.activity.gestureState = TouchState.SEEK;
          PlayDetailActivity.seekByGesture(this.activity, f5);
        }
        else if ((Math.abs(f3) < Math.abs(f4)) && (Math.abs(f4) > 50.0F))
        {
          this.activity.gestureState = TouchState.VOLUME;
          PlayDetailActivity.changeVolume(this.activity, f6);
        }
      }
      else if (this.activity.gestureState == TouchState.SEEK)
      {
        PlayDetailActivity.seekByGesture(this.activity, f5);
      }
      else if (this.activity.gestureState == TouchState.VOLUME)
      {
        PlayDetailActivity.changeVolume(this.activity, f6);
      }
      break;
    default: 
      break;
    }
    Log.e(this.activity.simpleName, "action:" + event.getAction());
    // Every event is consumed, so views underneath never receive it.
    return true;
  }
}
