/*
 * Cancel in the delete dialog sends no request and puts the title bar back in its normal state.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 取消删除收藏：回到正常的标题栏。
 */
class MovieDeleteCancelListener implements ConfirmDialog.DialogEventListener {

	private final MyMovieCollectionsActivity activity;

	MovieDeleteCancelListener(MyMovieCollectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		activity.resetTitleBar();
	}
}
