package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * “全部删除”确认（系统消息与下载列表共用此名）。系统消息：所有消息记为已读并上报，列表清空，退出编辑。
 */
class DeleteAllConfirmListener implements ConfirmDialog.DialogEventListener {

	private final BaseActivity host;

	DeleteAllConfirmListener(BaseActivity host) {
		this.host = host;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		if (!(host instanceof NotifyMessageActivity)) {
			return;
		}
		NotifyMessageActivity activity = (NotifyMessageActivity) host;
		activity.updateAllMessages();
		activity.uploadMessages();
		activity.messages.clear();
		activity.adapter.notifyDataSetChanged();
		NotifyMessageActivity.isEditMode = false;
		activity.hideEditButton();
	}
}
