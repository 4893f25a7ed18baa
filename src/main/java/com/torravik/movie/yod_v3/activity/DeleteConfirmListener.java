/*
 * Handles confirm on a delete dialog for either RantingActivity or WatchCommendActivity, depending
 * on which constructor built it.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 确认删除：评分页删掉评分（opType 3 已选好），观影评论页删掉这部影片下自己的评论。
 */
class DeleteConfirmListener implements ConfirmDialog.DialogEventListener {

	/**
	 * Exactly one of these two fields is non-null.
	 */
	private final RantingActivity ranting;
	private final WatchCommendActivity watch;

	DeleteConfirmListener(RantingActivity activity) {
		this.ranting = activity;
		this.watch = null;
	}

	DeleteConfirmListener(WatchCommendActivity activity) {
		this.ranting = null;
		this.watch = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		if (ranting != null) {
			// The rating page deletes by calling submitScore, so the page must already hold the
			// delete operation type before the dialog is shown.
			ranting.submitScore();
		} else {
			watch.deleteMovieComments();
		}
	}
}
