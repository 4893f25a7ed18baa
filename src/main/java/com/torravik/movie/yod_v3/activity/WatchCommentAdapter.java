/*
 * List adapter that reads the activity's comments list directly on every call, so replacing
 * activity.comments and setting the adapter again shows the new data. Each row is a plain TextView
 * built in code rather than inflated.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.vo.WatchingFocusCommVo;

/**
 * 我的评论：每条是影片名与评论内容（数据是页面的 comments）。
 */
class WatchCommentAdapter extends BaseAdapter {

	private final MyWatchCommentActivity activity;

	WatchCommentAdapter(MyWatchCommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return activity.comments == null ? 0 : activity.comments.size();
	}

	@Override
	public WatchingFocusCommVo getItem(int position) {
		return activity.comments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled view by casting it back to TextView, which holds because getView only
		// ever creates TextViews.
		TextView text = convertView == null ? new TextView(activity) : (TextView) convertView;
		WatchingFocusCommVo item = getItem(position);
		// Padding is given in raw pixels, not dp.
		text.setPadding(24, 16, 24, 16);
		text.setTextColor(0xff333333);
		// Shows the Chinese title between the two bracket characters, followed by a space and the
		// comment content.
		text.setText("\u300a" + item.cnTitle + "\u300b " + item.content);
		return text;
	}
}
