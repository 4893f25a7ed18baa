/*
 * Updates the download list from the download service's notify broadcasts. Each intent names a
 * task by TaskId: unknown tasks are ignored, canceled ones are removed, and others get new status
 * and progress. The cache size is recomputed after a cancel or a finish.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torravik.movie.yod_v3.download.DownloadTask;

/**
 * 下载列表收下载服务的通知（DownloadManager.ACTION_NOTIFY）：更新那一项的状态与进度；删掉的任务从列表拿掉；下完后重算缓存大小。
 */
class DownloadActivityReceiver extends BroadcastReceiver {

	private final MyDownloadActivity activity;

	DownloadActivityReceiver(MyDownloadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing TaskId gives -1, which normally matches no task, so the broadcast is dropped.
		int taskId = intent.getIntExtra("TaskId", -1);
		DownloadTask task = activity.tasks.get(taskId);
		if (task == null) {
			return;
		}
		// A missing Status keeps the task's current status.
		int status = intent.getIntExtra("Status", task.getStatus());
		if (status == DownloadTask.STATUS_CANCELED) {
			// A canceled task is removed from both the activity's tasks and the adapter, so the
			// two stay in step; the method returns before the progress update.
			activity.tasks.remove(taskId);
			activity.adapter.removeTask(taskId);
			activity.checkCacheInfo();
			return;
		}
		task.setStatus(status);
		// Missing progress extras keep the previous counts, so a status-only broadcast leaves the
		// progress as it was.
		task.setFinishedCount(intent.getIntExtra("FinishedCount", task.getFinishedCount()));
		task.setTotalCount(intent.getIntExtra("TotalCount", task.getTotalCount()));
		activity.adapter.notifyDataSetChanged();
		// The cache size is recomputed only when a task finishes, not on every progress update.
		if (status == DownloadTask.STATUS_FINISHED) {
			activity.checkCacheInfo();
		}
	}
}
