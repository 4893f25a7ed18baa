/*
 * Lists search-tip words as plain white TextViews, colours the first occurrence of the typed
 * keyword, and opens SearchResultActivity with the tapped word as content.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.torravik.movie.yod_v3.activity.SearchResultActivity;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.SearchTipvoChild;

import java.util.List;

/**
 * 搜索提示列表（SearchResultNewActivity）：一条一个词条，输入的词标红；点词条用它搜索。
 */
public class SearchResultAdapter extends BaseAdapter {

	private final List<SearchTipvoChild> list;
	private final Context context;
	private final String keyword;

	public SearchResultAdapter(List<SearchTipvoChild> list, Context context, String keyword) {
		this.list = list;
		this.context = context;
		// Null becomes an empty string so getView can call keyword.length() without a check.
		this.keyword = keyword == null ? "" : keyword;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public SearchTipvoChild getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = (TextView) convertView;
		if (text == null) {
			text = new TextView(context);
			text.setTextColor(Color.WHITE);
			text.setTextSize(16);
			int pad = ScreenUtil.dipToPx(context, 10);
			text.setPadding(pad, pad, pad, pad);
		}
		final String name = getItem(position).name;
		SpannableString span = new SpannableString(name);
		// An empty keyword is skipped explicitly because indexOf("") returns 0 and would add an
		// empty span. The match is case-sensitive and only the first hit is coloured: name "Star
		// Wars" with keyword "War" gives at 5 and a span from 5 to 8.
		int at = keyword.length() == 0 ? -1 : name.indexOf(keyword);
		if (at >= 0) {
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#AF1E32")), at, at + keyword.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.setText(span);
		// The listener is replaced on every bind because a recycled TextView would otherwise still
		// search for the word it showed before.
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, SearchResultActivity.class);
				intent.putExtra("content", name);
				intent.putExtra("from", "SearchResultNewActivity");
				context.startActivity(intent);
			}
		});
		return text;
	}
}
