/*
 * Builds the recommendation strip's cells, each holding a poster image and a title laid out by
 * layoutMode. The title at selectedPosition is drawn in the highlight colour. Each poster starts
 * as the item's placeholder drawable and is loaded through the movie info delegate when an address
 * is present. The Recommend click listeners move selectedPosition and call notifyDataSetChanged to
 * redraw.
 */
package com.torravik.player.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Posters with titles for the recommendation strip; layout mode 1 puts the title under the
 * poster, others beside it. The selected film is highlighted.
 */
class RecommendAdapter extends BaseAdapter {
	private final Context context;
	final List<RecommendItem> items;
	/**
	 * Defaults to 0, which gives the side-by-side layout.
	 */
	private int layoutMode;
	/**
	 * Defaults to 0, so the first film is highlighted before any move.
	 */
	int selectedPosition;

	RecommendAdapter(Context context, List<RecommendItem> items, PlayerRecommendActivity activity) {
		this.context = context;
		this.items = items;
	}

	void setLayoutMode(int layoutMode) {
		this.layoutMode = layoutMode;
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
		RecommendItem item = items.get(position);
		// A new cell is built on every call; convertView is not reused.
		LinearLayout cell = new LinearLayout(context);
		cell.setOrientation(layoutMode == 1 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
		cell.setPadding(8, 8, 8, 8);
		ImageView poster = new ImageView(context);
		poster.setImageResource(item.drawableId);
		// A null or empty address keeps the placeholder drawable.
		if (item.posterImg != null && item.posterImg.length() > 0) {
			PlayerActivity.movieInfoDelegate.displayImage(poster, item.posterImg, 1);
		}
		cell.addView(poster);
		TextView title = new TextView(context);
		title.setText(item.title);
		title.setTextColor(position == selectedPosition ? Color.parseColor("#00aef1") : Color.WHITE);
		cell.addView(title);
		return cell;
	}
}
