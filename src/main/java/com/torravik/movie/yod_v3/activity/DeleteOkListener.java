/*
 * Handles confirm on the other-collections page by deleting the collections of the group currently
 * shown.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 确认删除：清空当前这一组的收藏。
 */
class DeleteOkListener implements ConfirmDialog.DialogEventListener {

	private final MyOtherCollectActivity activity;

	DeleteOkListener(MyOtherCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		// Delegates to a static method that receives the activity explicitly.
		MyOtherCollectActivity.deleteCurrentCollections(activity);
	}
}
