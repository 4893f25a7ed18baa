/*
 * Handles confirm on a delete-all dialog shared by the download list and the system-message page,
 * picking the behavior by the host's runtime type. Any other host is ignored.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.download.DownloadTask;

/**
 * “全部删除”确认（系统消息与下载列表共用此名）。下载列表：删掉每个任务，显示空列表。系统消息：所有消息记为已读并上报，列表清空，退出编辑。
 */
class DeleteAllConfirmListener implements ConfirmDialog.DialogEventListener {

	private final BaseActivity host;

	DeleteAllConfirmListener(BaseActivity host) {
		this.host = host;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		if (host instanceof MyDownloadActivity) {
			MyDownloadActivity downloads = (MyDownloadActivity) host;
			// Each task is deleted through the activity so per-task cleanup runs; the empty state
			// is shown only after the loop.
			for (DownloadTask task : downloads.adapter.getTasks()) {
				downloads.deleteTask(task);
			}
			downloads.showEmptyState();
			// Returns so a download host never reaches the message branch.
			return;
		}
		if (!(host instanceof NotifyMessageActivity)) {
			return;
		}
		NotifyMessageActivity activity = (NotifyMessageActivity) host;
		// Marking all as read and uploading run while the list still holds every message, before
		// it is cleared.
		activity.updateAllMessages();
		activity.uploadMessages();
		activity.messages.clear();
		activity.adapter.notifyDataSetChanged();
		// isEditMode is static, so this leaves edit mode for all NotifyMessageActivity instances.
		NotifyMessageActivity.isEditMode = false;
		activity.hideEditButton();
	}
}
