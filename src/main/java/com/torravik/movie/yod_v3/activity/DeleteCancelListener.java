/*
 * Handles cancel on a single-delete dialog by doing nothing; the three constructors let the
 * rating, comment, and other-collection pages build it the same way.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 不删除：对话框关掉，什么也不做（评分页、观影评论页、其他收藏页）。
 */
class DeleteCancelListener implements ConfirmDialog.DialogEventListener {

	DeleteCancelListener(RantingActivity activity) {
	}

	DeleteCancelListener(WatchCommendActivity activity) {
	}

	DeleteCancelListener(MyOtherCollectActivity activity) {
	}

	/**
	 * Has an empty body: pressing the button only closes the dialog.
	 */
	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
	}
}
