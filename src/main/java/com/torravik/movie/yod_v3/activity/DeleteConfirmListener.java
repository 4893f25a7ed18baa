package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 确认删除：删掉这部影片下自己的评论。
 */
class DeleteConfirmListener implements ConfirmDialog.DialogEventListener {

	private final WatchCommendActivity watch;

	DeleteConfirmListener(WatchCommendActivity activity) {
		this.watch = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		watch.deleteMovieComments();
	}
}
