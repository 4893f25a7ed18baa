/*
 * Runnable that prepares the feedback photos for upload. For each selected photo it keeps either
 * the original path or a compressed copy, collects the results in the activity's compressedPaths,
 * and then sends that list in a Message to the activity's handler. The task does nothing if
 * selectedPhotos is null, and an IOException stops it before any message is sent.
 */
package com.torravik.movie.all.activity;

import android.os.Message;

import com.torravik.movie.all.photoselector.cache.BitmapSaver;
import com.torravik.movie.all.photoselector.model.PhotoEntity;

import java.io.File;
import java.io.IOException;

final class PhotoCompressTask implements Runnable {
    final HelpAndFeedbackActivity activity;

    PhotoCompressTask(HelpAndFeedbackActivity helpAndFeedbackActivity) {
        this.activity = helpAndFeedbackActivity;
    }

    // Compresses photos over 100 KB and passes the resulting paths to the activity's handler
    @Override
    public final synchronized void run() {
        if (this.activity.selectedPhotos != null) {
            try {
                String path;
                // Cleared first so a repeated run does not append to the previous run's paths.
                this.activity.compressedPaths.clear();
                for (PhotoEntity photo : this.activity.selectedPhotos) {
                    File srcFile = new File(photo.path);
                    String destFName = "temp_" + srcFile.getName();
                    // The original is kept when a temp_ file of that name already exists, or when
                    // the source is 102400 bytes (100 KB) or less; a missing source reads as
                    // length 0 and is also kept. For example, a 150 KB a.jpg is passed to
                    // compressAndSave with destination temp_a.jpg.
                    if (new File(destFName).exists() || srcFile.length() <= 102400) {
                        path = photo.path;
                    } else {
                        path = BitmapSaver.compressAndSave(photo.path, destFName);
                    }
                    this.activity.compressedPaths.add(path);
                }
                for (int i = 0; i < this.activity.compressedPaths.size(); i++) {
                    this.activity.compressedPaths.get(i);
                }
                Message msg = Message.obtain();
                // msg.obj refers to the activity's own list, not a copy.
                msg.obj = this.activity.compressedPaths;
                // The message is queued for the handler, whose handleMessage calls submitFeedback.
                this.activity.handler.sendMessage(msg);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
