/*
 * Shows awards as white text rows, one per item, reusing a recycled row when one is offered.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import java.util.List;

/**
 * 获奖情况：一行一个奖项（奖项名 · 具体奖项）。
 */
class AwardsAdapter extends BaseAdapter {

	private final Context context;
	private final List<MovieDetailNewVo.AwardsItem> list;

	AwardsAdapter(Context context, List<MovieDetailNewVo.AwardsItem> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is cast straight to TextView, so every row in this list must be a TextView.
		TextView text = convertView == null ? new TextView(context) : (TextView) convertView;
		MovieDetailNewVo.AwardsItem item = list.get(position);
		text.setTextColor(0xffffffff);
		// A null subtitle shows just the title. Otherwise title A and subtitle B read "A · B".
		text.setText(item.title + (item.subtitle == null ? "" : " \u00b7 " + item.subtitle));
		return text;
	}
}
