/*
 * Feeds a sticky-header list with search suggestions for DiscoverSearchActivity. Rows and headers
 * are plain TextViews built in code. Each row colours the first occurrence of the current keyword,
 * and rows with the same type string share one sticky header. Clicking a row passes its content to
 * addKeywordTag and clears the keyword_input field. setKeyword only stores the text and doesn't
 * refresh, so it should be called before setData or some other notify.
 */
package com.torravik.movie.yod_v3.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.activity.DiscoverSearchActivity;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.SearchClausesvo;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * 发现搜索的提示列表：按类型（影片、影人、标签）分组，组名停在顶部；条目里输入的词标红，
 * 点条目把它加为搜索标签并清空输入框。
 */
public class ClauseAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private final DiscoverSearchActivity activity;
	private List<SearchClausesvo> data = new ArrayList<SearchClausesvo>();
	private String keyword = "";

	public ClauseAdapter(DiscoverSearchActivity activity) {
		this.activity = activity;
	}

	public void setKeyword(String keyword) {
		// Null becomes the empty string, which turns highlighting off.
		this.keyword = keyword == null ? "" : keyword;
	}

	public void setData(List<SearchClausesvo> data) {
		// The caller's list is kept as is, not copied, and it must not be null because getCount
		// reads its size.
		this.data = data;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public SearchClausesvo getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused with its colour and size unchanged; only the text and the
		// listener are set again.
		TextView text = convertView == null ? newText(Color.WHITE, 16) : (TextView) convertView;
		final String content = getItem(position).content;
		SpannableString span = new SpannableString(content);
		// Only the first match is coloured; e.g. the keyword "ab" in "xabab" colours characters 1
		// to 2 (span 1 to 3).
		int at = keyword.length() == 0 ? -1 : content.indexOf(keyword);
		if (at >= 0) {
			span.setSpan(new ForegroundColorSpan(Color.parseColor("#AF1E32")), at, at + keyword.length(),
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		text.setText(span);
		text.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				activity.addKeywordTag(content);
				((EditText) activity.findViewById(R.id.keyword_input)).setText("");
			}
		});
		return text;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		TextView header = convertView == null ? newText(Color.parseColor("#999999"), 13) : (TextView) convertView;
		header.setBackgroundColor(Color.parseColor("#333333"));
		header.setText(getItem(position).type);
		return header;
	}

	@Override
	public long getHeaderId(int position) {
		// Equal type strings give equal ids, so adjacent items of one type sit under a single
		// header; the data must be grouped by type for each group to get one header.
		return getItem(position).type.hashCode();
	}

	private TextView newText(int color, int size) {
		TextView text = new TextView(activity);
		text.setTextColor(color);
		text.setTextSize(size);
		int pad = ScreenUtil.dipToPx(activity, 8);
		// The left padding is twice the 8 dp base, which indents the text.
		text.setPadding(pad * 2, pad, pad, pad);
		return text;
	}
}
