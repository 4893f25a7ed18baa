/*
 * Adapter for the preset wallpaper grid, with one ImageView per entry of the activity's
 * paperIconIds. The selected entry gets a coloured background that shows around the padding.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 编辑页的预设壁纸（paperIconIds 的九张）：选中的一张加红框。
 */
class PaperListAdapter extends BaseAdapter {

	private final PersonInfoEditActivity activity;
	/**
	 * -1 means nothing is selected, so no item gets the frame until setSelectedPosition is called.
	 */
	private int selectedPosition = -1;

	PaperListAdapter(PersonInfoEditActivity activity, byte unused) {
		this.activity = activity;
	}

	void setSelectedPosition(int position) {
		selectedPosition = position;
		// Notifying redraws all items, so the old selection loses its frame.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return activity.paperIconIds.length;
	}

	@Override
	public Object getItem(int position) {
		return activity.paperIconIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(activity);
		// Height is 64 dp converted to pixels, and width is 16/9 of it. At density 2.0 the height
		// is 128 px and the width 227 px.
		int size = (int) (64 * activity.getResources().getDisplayMetrics().density);
		image.setLayoutParams(new ViewGroup.LayoutParams(size * 16 / 9, size));
		image.setScaleType(ImageView.ScaleType.CENTER_CROP);
		image.setImageResource(activity.paperIconIds[position]);
		// The 6-pixel padding leaves room for the background colour to show as a frame around the
		// picture.
		image.setPadding(6, 6, 6, 6);
		image.setBackgroundColor(position == selectedPosition ? 0xFFAF1E32 : 0x00000000);
		return image;
	}
}
