/*
 * Turns touches on the player into seek or volume gestures. A down event cancels handler messages
 * 101 and 102 and records the start point, scales and volume. Moves lock the gesture to SEEK or
 * ADJUST once one axis passes 50 pixels, then pass ratios to the activity. Up or cancel schedules
 * the control message, sends 103 after a seek, and resets the lock.
 */
package com.torravik.movie.all.activity;

import android.media.AudioManager;
import android.view.MotionEvent;
import android.view.View;

final class PlayerTouchListener implements View.OnTouchListener {
    /**
     * What a drag on the player does once it has locked.
     */
    interface GestureType {
        int NONE = 0;
        int SEEK = 1;
        int ADJUST = 2;
    }

    final MicroVideoPlayActivity activity;

    PlayerTouchListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Every event goes to the gesture detector first, so tap detection runs alongside the drag
        // handling below.
        this.activity.gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: // 手指按下屏幕
                activity.handler.removeMessages(101);
                activity.handler.removeMessages(102);
                activity.touchStartX = event.getX();
                activity.touchStartY = event.getY();
                // gestureWidth and totalVideoScreenHeight hold the horizontal and vertical
                // scales for the move branch. Portrait uses the short screen side and the video
                // height. Landscape uses the long and short screen sides.
                if (activity.isPortrait) {
                    activity.gestureWidth = Math.min(activity.screenHeight, activity.screenWidth);
                    activity.totalVideoScreenHeight = activity.videoHeight;
                } else {
                    activity.gestureWidth = Math.max(activity.screenHeight, activity.screenWidth);
                    activity.totalVideoScreenHeight = Math.min(activity.screenHeight, activity.screenWidth);
                }
                // The music stream volume at touch-down is stored on the activity.
                activity.currentVolume = activity.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                break;
            case MotionEvent.ACTION_UP: // 手指离开屏幕
            case MotionEvent.ACTION_CANCEL:
                activity.sendDelayedControlMessage();
                // Message 103 is sent only when the finished drag had locked as a seek, and it is
                // sent before the delayed 101.
                if (activity.touchStartIndex == GestureType.SEEK) {
                    activity.handler.sendEmptyMessage(103);
                }
                activity.handler.sendEmptyMessageDelayed(101, 50);
                // Resetting to NONE makes the next drag choose its gesture again.
                activity.touchStartIndex = GestureType.NONE;
                break;
            case MotionEvent.ACTION_MOVE: // 手指在屏幕上移动
                float currentX = event.getX();
                float currentY = event.getY();
                float deltaX = currentX - activity.touchStartX;
                // deltaY is start minus current, so an upward drag is positive.
                float deltaY = activity.touchStartY - currentY;
                // Dividing by four times the width means a full-width drag gives 0.25. For
                // example, a 540-pixel drag over a width of 1080 gives 0.125.
                float progressRatio = deltaX / (activity.gestureWidth * 4);
                // A vertical drag is scaled by five times the height. For example, 300 pixels up
                // over a height of 600 gives 0.1, which is passed to changeVolume.
                float brightnessRatio = deltaY / (activity.totalVideoScreenHeight * 5);
                if (activity.touchStartIndex == GestureType.NONE) {
                    // Horizontal motion locks SEEK only when it is larger than the vertical
                    // motion, exceeds 50 pixels, and a duration is known. For example, deltaX 80
                    // with deltaY 20 locks SEEK.
                    if (Math.abs(deltaX) > Math.abs(deltaY) && activity.duration != 0 && Math.abs(deltaX) > 50.0f) {
                        activity.touchStartIndex = GestureType.SEEK;
                        activity.updateSeekProgress(progressRatio);
                        break;
                    } else if (Math.abs(deltaX) < Math.abs(deltaY) && Math.abs(deltaY) > 50.0f) {
                        activity.touchStartIndex = GestureType.ADJUST;
                        activity.changeVolume(brightnessRatio);
                        break;
                    }
                } else if (activity.touchStartIndex == GestureType.SEEK) {
                    activity.updateSeekProgress(progressRatio);
                    break;
                } else if (activity.touchStartIndex == GestureType.ADJUST) {
                    activity.changeVolume(brightnessRatio);
                    break;
                }
                break;
        }
        // Returns true for every event, so the listener consumes all touches on the view.
        return true;
    }
}
