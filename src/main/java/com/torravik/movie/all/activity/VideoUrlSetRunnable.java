/*
 * Runs from the activity's handler and sets the checked URL, parsed as a Uri, as the video source.
 */
package com.torravik.movie.all.activity;

import android.net.Uri;

final class VideoUrlSetRunnable implements Runnable {
    final VideoUrlCheckThread task;

    VideoUrlSetRunnable(VideoUrlCheckThread task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.activity.vvMovie.setVideoURI(Uri.parse(this.task.url));
    }
}
