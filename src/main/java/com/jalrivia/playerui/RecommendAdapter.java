/*
 * Adapts a list of RecommendItem to poster rows. getView reuses or inflates a row, sets the poster
 * and marks the row whose index equals selectedPosition. setSelectedPosition redraws every shown
 * row through notifyDataSetChanged.
 */
package com.jalrivia.playerui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * Posters of the related films, the selected one framed.
 */
public class RecommendAdapter extends BaseAdapter {
	private Context context;
	private List<RecommendItem> items;
	private Activity activity;
	/**
	 * -1 matches no row, so nothing is framed until a position is set.
	 */
	private int selectedPosition = -1;

	public RecommendAdapter(Context context, List<RecommendItem> items, Activity activity) {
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
			view = activity.getLayoutInflater().inflate(LayoutIds.recommendItem, parent, false);
		}
		((ImageView) view.findViewById(ViewIds.recommendItemImage)).setImageDrawable(items.get(position).image);
		view.setSelected(position == selectedPosition);
		// Colour 0 is fully transparent, which clears a frame left on a reused row.
		view.setBackgroundColor(position == selectedPosition ? context.getResources().getColor(ColorIds.selectedFrame) : 0);
		return view;
	}
}
