/*
 * Adapts ListEntry rows for a list. getView reuses or inflates a row, writes the entry's title and
 * count label, and colours both by whether the row is at selectedPosition. setSelectedPosition
 * changes that index and redraws.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the content list: title on the left, count on the right; the selected row in blue.
 */
public class TitleListAdapter extends BaseAdapter {
	private Context context;
	private List<ListEntry> items;
	private Activity activity;
	/**
	 * Starts at 0, so the first row is highlighted before any call. An empty list simply has no
	 * row to colour.
	 */
	private int selectedPosition = 0;

	public TitleListAdapter(Context context, List<ListEntry> items, Activity activity) {
		this.context = context;
		this.items = items;
		this.activity = activity;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = activity.getLayoutInflater().inflate(LayoutIds.titleListItem, parent, false);
		}
		ListEntry entry = items.get(position);
		TextView title = (TextView) view.findViewById(ViewIds.listEntryTitle);
		TextView count = (TextView) view.findViewById(ViewIds.listEntryCount);
		title.setText(entry.title);
		count.setText(entry.countLabel);
		// The selected row is blue, the others white, as in the mode tabs.
		int color = context.getResources().getColor(position == selectedPosition ? ColorIds.highlight : ColorIds.tab_normal);
		title.setTextColor(color);
		count.setTextColor(color);
		return view;
	}
}
