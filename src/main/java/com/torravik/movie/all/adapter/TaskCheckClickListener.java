/*
 * Selection toggle for a download row in edit mode. It flips the task's isChecked and swaps the
 * check icon in the captured holder directly instead of rebinding. It then notifies the adapter's
 * checkListener if one is set.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

import com.torravik.movie.all.R;
import com.torravik.movie.all.download.DownloadTask;

final class TaskCheckClickListener implements View.OnClickListener {

    final DownloadTask task;
    final OfflineDownloadHolder holder;
    final int position;
    final DownloadAdapter adapter;

    TaskCheckClickListener(DownloadAdapter adapter, DownloadTask task, OfflineDownloadHolder holder, int position) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {

        if (this.task.isChecked) {
            this.holder.checkIcon.setImageResource(R.mipmap.unselect_icon);
            this.task.isChecked = false;
        } else {
            this.holder.checkIcon.setImageResource(R.mipmap.select_icon);
            this.task.isChecked = true;
        }

        // checkListener is optional; when none is set, a toggle only changes the task and its
        // icon.
        if (this.adapter.checkListener != null) {
            this.adapter.checkListener.call();
        }
    }
}
