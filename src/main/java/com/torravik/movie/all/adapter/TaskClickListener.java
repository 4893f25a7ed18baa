/*
 * Handles the download icon on a download row, and fast repeat taps are ignored. Queued or
 * downloading tasks bind the download service with an IntTaskActionCallback. Paused, failed or
 * network-waiting tasks bind it with a TaskActionCallback. Both callbacks are built from the
 * adapter's fragment and this task.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.fragment.IntTaskActionCallback;
import com.torravik.movie.all.fragment.TaskActionCallback;
import com.torravik.movie.all.util.DownloadUtil;
import com.torravik.movie.all.util.NetworkUtils;

final class TaskClickListener implements View.OnClickListener {

    final DownloadTask task;
    final DownloadAdapter adapter;

    TaskClickListener(DownloadAdapter adapter, DownloadTask task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        if (NetworkUtils.isFastClick()) {
            return;
        }

        // Statuses 3 and 4 match neither branch, so taps on cancelled or finished tasks do nothing
        // here.
        if (this.task.getStatus() == 1 ||
                this.task.getStatus() == 0) {
            // 正在下载点击后，暂停下载任务
            DownloadUtil.bindDownloadService(adapter.fragment.getContext(), new IntTaskActionCallback(adapter.fragment, this.task));

        } else if (this.task.getStatus() == 2 ||
                this.task.getStatus() == 5 ||
                this.task.getStatus() == 6 ||
                this.task.getStatus() == 7) {
            // 任务暂停或者下载失败，则点击继续或者重新下载
            DownloadUtil.bindDownloadService(adapter.fragment.getContext(), new TaskActionCallback(adapter.fragment, this.task));
        }

    }
}
