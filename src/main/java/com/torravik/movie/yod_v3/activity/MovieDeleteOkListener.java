/*
 * The confirm button starts the delete-all request through
 * MyMovieCollectionsActivity.deleteCollections; the dialog itself is not touched here.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;

import com.torravik.movie.yod_v3.dialog.ConfirmDialog;

/**
 * 确认删除收藏：把全部收藏影片的删除请求发出去。
 */
class MovieDeleteOkListener implements ConfirmDialog.DialogEventListener {

	private final MyMovieCollectionsActivity activity;

	MovieDeleteOkListener(MyMovieCollectionsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onButtonClicked(ConfirmDialog dialog, View which) {
		MyMovieCollectionsActivity.deleteCollections(activity);
	}
}
