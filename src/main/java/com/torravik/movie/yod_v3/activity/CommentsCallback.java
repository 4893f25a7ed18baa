/*
 * Fills CriticsCommentActivity with critic comments and links each row to a full-text page. On
 * failure it shows the no-network cover and leaves the current list as it was.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.adapter.CommentsAdapter;
import com.torravik.movie.yod_v3.vo.CriticsCommmentvo;

import java.util.List;

/**
 * 影评人评论（criticsCommentUrl）的结果：列出来，点一条看全文（CriticsCommentDetailActivity）；
 * 失败时盖上"重新加载"。
 */
class CommentsCallback extends ResultCallback<List<CriticsCommmentvo>> {

	private final CriticsCommentActivity activity;

	CommentsCallback(CriticsCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(final List<CriticsCommmentvo> result, ResultCode code) {
		// A null list counts as failure even when the code is Success.
		if (code != ResultCode.Success || result == null) {
			activity.v_no_net.setVisibility(View.VISIBLE);
			return;
		}
		// Hidden again on success, so a retry after a failure removes the cover.
		activity.v_no_net.setVisibility(View.GONE);
		// A new adapter is built on every successful load, using the page's theme color.
		activity.adapter = new CommentsAdapter(activity, result, activity.themeColor);
		activity.listView.setAdapter(activity.adapter);
		activity.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(activity, CriticsCommentDetailActivity.class);
				// The clicked position indexes the same list the adapter received, which is why
				// result is captured final.
				intent.putExtra("content", result.get(position).content);
				// The theme color is passed on under the "peiSe" key.
				intent.putExtra("peiSe", activity.themeColor);
				activity.startActivity(intent);
			}
		});
	}
}
