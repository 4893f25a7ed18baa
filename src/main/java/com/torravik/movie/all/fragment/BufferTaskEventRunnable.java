/*
 * Applies one download-service broadcast to the buffer screen, on the fragment's handler thread.
 * NotifyType picks the change and TaskId picks the cached task in taskMap. Most types rewrite that
 * task's status or counters and redraw the adapter. Type 1 loads a new task from the DAO. Type 8
 * removes the task everywhere and counts it towards the batch started by BatchDeleteCallback.
 */
package com.torravik.movie.all.fragment;

import android.content.Intent;
import android.view.View;

import com.torravik.movie.all.adapter.DownloadAdapter;
import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.download.DownloadTaskDao;
import com.torravik.movie.all.util.ToastUtil;

import java.util.HashMap;

final class BufferTaskEventRunnable implements Runnable {
    final BufferTaskReceiver receiver;
    final Intent intent;

    BufferTaskEventRunnable(final BufferTaskReceiver receiver, final Intent intent) {
        this.receiver = receiver;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // A missing NotifyType reads as -1, which falls to the default case and changes nothing.
        final int notifyType = this.intent.getIntExtra("NotifyType", -1);
        final Integer taskId = this.intent.getIntExtra("TaskId", 0);
        // Every case except 1 works directly on this cached task object.
        final DownloadTask downloadTask = this.receiver.fragment.taskMap.get(taskId.intValue());
        // Only an "added" notification may arrive for a task that is not known yet
        if (downloadTask != null || notifyType == 1) {
            switch (notifyType) {
                case 1: {
                    // The new task is read from storage, not from the intent; if the DAO has no
                    // row, nothing is added, but the adapter is still refreshed.
                    final DownloadTask addedTask = DownloadTaskDao.findById(taskId);
                    if (addedTask != null) {
                        this.receiver.fragment.llNoCache.setVisibility(View.GONE);
                        final DownloadAdapter adapter = this.receiver.fragment.adapter;
                        // If the adapter has no list yet, the task goes only into taskMap.
                        if (adapter.tasks != null) {
                            adapter.tasks.add(addedTask);
                            adapter.notifyDataSetChanged();
                        }
                        // Once the task is in taskMap, later notifications for this id pass the
                        // null check above.
                        this.receiver.fragment.taskMap.put(addedTask.getId(), addedTask);
                    }
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 2: {
                    downloadTask.setStatus(1);
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 3: {
                    downloadTask.setStatus(2);
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 6: {
                    downloadTask.setStatus(0);
                    // Type 6 also carries the allowed network type, which defaults to 1 when the
                    // extra is absent.
                    downloadTask.setAllowNetworkType(this.intent.getIntExtra("AllowNetType", 1));
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 5: {
                    downloadTask.setStatus(6);
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 4: {
                    downloadTask.setStatus(7);
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 9: {
                    // Type 9 stores the FailError text on the task; it is null when the extra is
                    // absent.
                    downloadTask.setError(this.intent.getStringExtra("FailError"));
                    downloadTask.setStatus(5);
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 7: {
                    new HashMap<String, Object>().put("资源ID", downloadTask.getMovieId());
                    downloadTask.setStatus(4);
                    // Type 7 sets finished equal to total and speed to zero, so no value from the
                    // last progress update remains.
                    downloadTask.setFinishedCount(downloadTask.getTotalCount());
                    downloadTask.setDownloadSpeed(0L);
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                case 8: {
                    // Type 8 removes the task from the adapter, taskMap and the fragment's list,
                    // so any later broadcast for this id fails the null check.
                    this.receiver.fragment.adapter.removeTask(taskId);
                    this.receiver.fragment.taskMap.remove(taskId);
                    this.receiver.fragment.tasks.remove(downloadTask);
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    // Example: three tasks are checked, so selectedCount is 3; the third type-8
                    // broadcast brings selectedSize to 3, which triggers the toast and the
                    // edit-state refresh.
                    ++this.receiver.fragment.selectedSize;
                    // All requested removals confirmed
                    if (this.receiver.fragment.selectedSize == this.receiver.fragment.selectedCount) {
                        ToastUtil.showImageToast(this.receiver.fragment.getContext(), null, "成功删除");
                        this.receiver.fragment.refreshEditState();
                    }
                    break;
                }
                case 11: {
                    // Type 11 is a progress update; each missing extra is stored as -1 instead of
                    // keeping the old value.
                    downloadTask.setTotalCount(this.intent.getIntExtra("TotalSize", -1));
                    downloadTask.setFinishedCount(this.intent.getIntExtra("FinishedSize", -1));
                    downloadTask.setDownloadSpeed(this.intent.getLongExtra("DownloadSpeed", -1L));
                    this.receiver.fragment.adapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }
    }
}
