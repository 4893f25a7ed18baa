/*
 * Adapts TimelineItem entries to rows of the carousel. getView inflates or reuses a row, fills in
 * the picture and description, and frames the row at selectedPosition. setSelectedPosition and
 * resetItems change that index and redraw through notifyDataSetChanged. The list is held by
 * reference, so changes made to it show after either call.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * Items of the timeline carousel: picture and description, the selected one framed.
 */
public class TimelineAdapter extends BaseAdapter {
	private Context context;
	private List<TimelineItem> items;
	private Activity activity;
	/**
	 * -1 matches no position, so no row is framed.
	 */
	private int selectedPosition = -1;

	public TimelineAdapter(Context context, List<TimelineItem> items, Activity activity) {
		this.context = context;
		this.items = items;
		this.activity = activity;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	/**
	 * Drops the selection and shows the items as they are now.
	 */
	public void resetItems() {
		selectedPosition = -1;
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
			view = activity.getLayoutInflater().inflate(LayoutIds.timelineItem, parent, false);
		}
		TimelineItem item = items.get(position);
		((ImageView) view.findViewById(ViewIds.timelineItemImage)).setImageDrawable(item.image);
		TextView text = (TextView) view.findViewById(ViewIds.timelineItemText);
		text.setText(item.description);
		// An empty or null description hides the text view so the picture gets the room. Reused
		// rows are reset either way.
		text.setVisibility(TextUtils.isEmpty(item.description) ? View.GONE : View.VISIBLE);
		view.setSelected(position == selectedPosition);
		// Colour 0 is transparent and clears a frame left on a reused row.
		view.setBackgroundColor(position == selectedPosition ? context.getResources().getColor(ColorIds.selectedFrame) : 0);
		return view;
	}
}
