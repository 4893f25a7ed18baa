/*
 * Runs the play screen's timed UI work by message code. 101 refreshes progress and reposts itself
 * every second, 102 hides the controls, 103 seeks to the dragged position and 104 updates
 * subtitles. Seek bar and touch listeners remove and post these codes to pause and resume the
 * loop.
 */
package com.torravik.movie.all.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.torravik.movie.all.util.TimeFormatUtil;

final class PlayDetailHandler
  extends Handler
{
  final PlayDetailActivity activity;
  
  PlayDetailHandler(PlayDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    switch (msg.what)
    {
    case 101: 
      // refresh position, progress and buffer, then again after one second
      this.activity.playPosition = this.activity.vvMovie.getCurrentPosition();
      // The trial limit is checked on every tick, using the position just read.
      PlayDetailActivity.checkTrialLimit(this.activity);
      this.activity.moviePortraitSeekbar.setProgress(this.activity.playPosition);
      this.activity.movieSeekbar.setProgress(this.activity.playPosition);
      int bufferPercentage = this.activity.vvMovie.getBufferPercentage();
      // The buffer percentage is scaled to the seek bar's max, with the multiply done before
      // dividing by 100. For example, max 600000 at 40 percent gives 240000.
      int i = this.activity.moviePortraitSeekbar.getMax() * bufferPercentage;
      int j = i / 100;
      this.activity.moviePortraitSeekbar.setSecondaryProgress(j);
      this.activity.movieSeekbar.setSecondaryProgress(j);
      this.activity.tvPlayerCurrentTime.setText(TimeFormatUtil.formatTime(this.activity.playPosition));
      this.activity.tvPortraitCurrentTime.setText(TimeFormatUtil.formatTime(this.activity.playPosition));
      this.activity.uiHandler.sendEmptyMessageDelayed(101, 1000L);
      return;
    case 102: 
      // hide the player controls
      this.activity.flControl.setVisibility(View.GONE);
      return;
    case 103: 
      // seek to the position chosen by the user
      this.activity.vvMovie.seekTo(this.activity.currentProgress);
      return;
    case 104: 
      // Unlike 101, code 104 does not repost itself here.
      PlayDetailActivity.updateSubtitle(this.activity, this.activity.vvMovie.getCurrentPosition());
      return;
    default: 
      return;
    }
  }
}
