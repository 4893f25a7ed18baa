/*
 * Background loop that measures free storage, used storage and the movie cache size, then posts
 * them on the default EventBus as a RefreshCacheUIEvent. It repeats every five seconds until
 * interrupted.
 */
package com.torravik.movie.all.activity;

import android.util.Log;

import com.torravik.movie.all.event.RefreshCacheUIEvent;
import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.FileSizeUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

final class CacheRefreshThread extends Thread {
    final MyPagerFragmentsActivity activity;

    CacheRefreshThread(MyPagerFragmentsActivity activity, String threadName) {
        super(threadName);
        this.activity = activity;
    }

    @Override
    public void run() {
        while (!isInterrupted()) {
            double availableSize = FileSizeUtil.getAvailableSize(new File(DownloadUtil.getStoragePath()));
            double usedSize = 0;
            // Used size is measured only when free space is below 200; otherwise the event carries
            // 0.
            if (availableSize < 200) {
                usedSize = FileSizeUtil.getUsedSize(new File(DownloadUtil.getStoragePath()));
            }
            double totalSize = FileSizeUtil.getFileSize(new File(DownloadUtil.getMovieCachePath()));
            // Rechecked after the slow size scans so that a stopped thread posts no stale event.
            if (isInterrupted()) {
                break;
            }
            EventBus.getDefault().post(new RefreshCacheUIEvent(availableSize, usedSize, totalSize));
            try {
                sleep(5000);
            } catch (InterruptedException e) {
                Log.e(activity.simpleName, "", e);
                break;
            }
        }

    }
}
