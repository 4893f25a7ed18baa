/*
 * Adapter that reads the activity's movies list on every call instead of holding its own copy, so
 * once movies is replaced, the next redraw shows the new list.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.vo.MyRemendMovieVo;

/**
 * 我的推荐的列表：每部影片的片名、我的评分、推荐语和赞数（取自页面的 movies）；mode 只有 0（本人的推荐）。
 */
class RecommendAdapter extends BaseAdapter {
	private final MyRecommendActivity activity;

	RecommendAdapter(MyRecommendActivity activity, byte mode) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null movies list gives an empty list.
		return activity.movies == null ? 0 : activity.movies.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.movies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
		MyRemendMovieVo movie = activity.movies.get(position);
		row.setPadding(24, 20, 24, 20);
		// One TextView with three lines. For a title "X", a score of 8 and 12 agrees, it shows "X
		// 8分", then the summary, then "赞 12".
		row.setText(movie.cnTitle + "  " + movie.myScore + "分\n" + movie.shortSummary + "\n赞 " + movie.agreenum);
		return row;
	}
}
