/*
 * Turns touches on the player into seek and volume gestures, passing every event to the gesture
 * detector first so taps still toggle the controls. Touch-down pauses the refresh and auto-hide
 * messages and records the start point, scale and volume. The first clear move locks the gesture
 * in the shared gestureState, and lifting resumes refreshing.
 */
package com.torravik.movie.all.activity;

import android.media.AudioManager;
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
    /**
     * No gesture is locked, and every lift or cancel resets to this value.
     */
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
    switch (event.getAction())
    {
    case MotionEvent.ACTION_DOWN: 
      this.activity.uiHandler.removeMessages(101);
      this.activity.uiHandler.removeMessages(102);
      this.activity.touchStartX = event.getX();
      this.activity.touchStartY = event.getY();
      if (this.activity.isPortrait)
      {
        // Portrait uses the shorter screen side for the horizontal scale and the player height for
        // the vertical one. Landscape uses the longer and shorter screen sides.
        this.activity.gestureWidth = Math.min(this.activity.screenHeight, this.activity.screenWidth);
        this.activity.lastSeekValue = this.activity.playerHeight;
      }
      else
      {
        this.activity.gestureWidth = Math.max(this.activity.screenHeight, this.activity.screenWidth);
        this.activity.lastSeekValue = Math.min(this.activity.screenHeight, this.activity.screenWidth);
      }
      // The volume at touch-down is the base the vertical gesture adjusts from.
      this.activity.currentVolume = this.activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
      break;
    case MotionEvent.ACTION_UP: 
    case MotionEvent.ACTION_CANCEL: 
      Log.e(this.activity.simpleName, "action up up up up:" + event.getAction());
      PlayDetailActivity.delayControlMessage(this.activity);
      // Seek 103 is sent only after a seek drag, and refresh 101 restarts 50 ms later in every
      // case.
      if (this.activity.gestureState == TouchState.SEEK) {
        this.activity.uiHandler.sendEmptyMessage(103);
      }
      this.activity.uiHandler.sendEmptyMessageDelayed(101, 50L);
      this.activity.gestureState = TouchState.NONE;
      break;
    case MotionEvent.ACTION_MOVE: 
      float x = event.getX();
      float y = event.getY();
      float dx = x - this.activity.touchStartX;
      float dy = this.activity.touchStartY - y;
      // A drag across the full 1080-pixel width gives 1080 / 4320 = 0.25; upward drags make dy
      // positive.
      float seekFraction = dx / (this.activity.gestureWidth * 4);
      // For example, lastSeekValue 600 and a 300-pixel upward drag give 300 / 3000 = 0.1.
      float volumeFraction = dy / (this.activity.lastSeekValue * 5);
      // the first clear move decides between seeking (horizontal) and volume (vertical)
      if (this.activity.gestureState == TouchState.NONE)
      {
        // A seek needs a horizontal move over 50 pixels and a known duration. Equal distances, or
        // moves of 50 pixels or less, keep the state NONE.
        if ((Math.abs(dx) > Math.abs(dy)) && (this.activity.movieDuration != 0) && (Math.abs(dx) > 50.0F))
        {
          this.activity.gestureState = TouchState.SEEK;
          PlayDetailActivity.seekByGesture(this.activity, seekFraction);
        }
        else if ((Math.abs(dx) < Math.abs(dy)) && (Math.abs(dy) > 50.0F))
        {
          this.activity.gestureState = TouchState.VOLUME;
          PlayDetailActivity.changeVolume(this.activity, volumeFraction);
        }
      }
      else if (this.activity.gestureState == TouchState.SEEK)
      {
        // Once locked, fractions are always measured from the touch-down point, not from the
        // previous move.
        PlayDetailActivity.seekByGesture(this.activity, seekFraction);
      }
      else if (this.activity.gestureState == TouchState.VOLUME)
      {
        PlayDetailActivity.changeVolume(this.activity, volumeFraction);
      }
      break;
    default: 
      break;
    }
    Log.e(this.activity.simpleName, "action:" + event.getAction());
    // Returning true consumes every event, so later moves and the lift keep arriving here.
    return true;
  }
}
