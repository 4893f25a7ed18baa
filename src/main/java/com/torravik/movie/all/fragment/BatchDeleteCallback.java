/*
 * When the download service is ready, asks it to stop each checked task in the fragment's tasks
 * list and adds one to the fragment's selectedCount per task. BufferTaskEventRunnable counts the
 * matching removal broadcasts in selectedSize and compares the two counts to know when the whole
 * batch is done.
 */
package com.torravik.movie.all.fragment;

import android.os.RemoteException;
import android.util.Log;

import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.download.IDownloadService;
import com.torravik.movie.all.util.ServiceAction;

import java.util.Iterator;

final class BatchDeleteCallback implements ServiceAction {
    final BufferFragment fragment;

    BatchDeleteCallback(final BufferFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onServiceReady(final IDownloadService downloadService) {
        final Iterator<DownloadTask> iterator = this.fragment.tasks.iterator();
        while (iterator.hasNext()) {
            final DownloadTask downloadTask = iterator.next();
            if (!downloadTask.isChecked) {
                continue;
            }
            // Counted so the receiver can tell when every requested removal has been confirmed
            this.fragment.selectedCount++;
            try {
                downloadService.stopTask(downloadTask.getId());
            }
            catch (RemoteException ex) {
                // A RemoteException for one task is only logged, and the loop goes on to the next
                // checked task.
                Log.e("BufferFragment", "", ex);
            }
        }
    }
}
