/*
 * Handles the my-comments result. On success it stores the list on the activity, attaches the
 * shared adapter, and sets a click listener that opens WatchCommendActivity for the clicked
 * comment's movie. Failure or a null result only shows a toast.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.WatchingFocusCommVo;

import java.util.List;

/**
 * 我的评论（MY_COMMENTS）的结果：列出来，点一条打开那部影片下的评论（WatchCommendActivity）。
 */
class WatchCommentsCallback extends ResultCallback<List<WatchingFocusCommVo>> {

	private final MyWatchCommentActivity activity;

	WatchCommentsCallback(MyWatchCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(List<WatchingFocusCommVo> result, ResultCode code) {
		if (code != ResultCode.Success || result == null) {
			ToastUtil.show(activity, "\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
			return;
		}
		// comments must be set before setAdapter, because the adapter reads activity.comments for
		// its count.
		activity.comments = result;
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, WatchCommendActivity.class);
				// The list is read at click time, so the position indexes whichever list is
				// current then.
				intent.putExtra("mvId", activity.comments.get(position).mvId);
				activity.startActivity(intent);
			}
		});
	}
}
