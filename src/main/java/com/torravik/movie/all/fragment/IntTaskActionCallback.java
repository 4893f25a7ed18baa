/*
 * Once the download service is available, starts this task by id. If the fragment still has an
 * activity, it then posts an IntTaskActionRefresher to the UI thread to redraw the adapter. A
 * RemoteException is logged and skips the refresh.
 */
package com.torravik.movie.all.fragment;

import android.app.Activity;
import android.os.RemoteException;
import android.util.Log;

import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.download.IDownloadService;
import com.torravik.movie.all.util.ServiceAction;

public final class IntTaskActionCallback implements ServiceAction {
    final BufferFragment fragment;
    final DownloadTask task;

    public IntTaskActionCallback(final BufferFragment fragment, final DownloadTask task) {
        this.fragment = fragment;
        this.task = task;
    }

    @Override
    public final void onServiceReady(final IDownloadService downloadService) {
        try {
            downloadService.startTask(this.task.getId().intValue());
            final Activity activity = this.fragment.getActivity();
            // getActivity() returns null after the fragment is detached, so the redraw is skipped
            // then.
            if (activity != null) {
                activity.runOnUiThread(new IntTaskActionRefresher(this));
            }
        }
        catch (RemoteException ex) {
            Log.e("BufferFragment", "", ex);
        }
    }
}
