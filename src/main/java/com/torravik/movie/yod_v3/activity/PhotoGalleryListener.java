/*
 * Adapter for the thumbnail strip that reads the activity's photoItems directly, so the strip
 * always matches the pager's list. setSelectedPosition keeps selectedPosition and the activity's
 * viewPager in step. getView marks the matching thumbnail as selected, so its state background
 * shows the frame.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.ScreenUtil;

/**
 * 剧照/壁纸/表情下方缩略图条（TwoWayGallery）的项：每张图一个缩略图，选中的一张加红框；
 * 选中一张时大图翻到这一张。
 */
final class PhotoGalleryListener extends BaseAdapter {

	private final Context context;
	private final MovieDetailPhotoActivity activity;
	/**
	 * Index of the highlighted thumbnail. It starts at 0 and changes only through
	 * setSelectedPosition.
	 */
	private int selectedPosition;

	PhotoGalleryListener(Context context, MovieDetailPhotoActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	void setSelectedPosition(int position) {
		// Positions outside the list are ignored; while photoItems is null or empty, every
		// position is ignored.
		if (position < 0 || position >= getCount()) {
			return;
		}
		selectedPosition = position;
		// Moves the pager only when it is on another page, so a call made in answer to the pager's
		// own change does not set the same item again.
		if (activity.viewPager.getCurrentItem() != position) {
			activity.viewPager.setCurrentItem(position);
		}
	}

	@Override
	public int getCount() {
		return activity.photoItems == null ? 0 : activity.photoItems.size();
	}

	@Override
	public PhotoItem getItem(int position) {
		return activity.photoItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are always the ImageViews made here, so the cast holds. A new view gets a
		// 2 dp padding and a fixed 60 by 80 dp size.
		ImageView thumb = (ImageView) convertView;
		if (thumb == null) {
			thumb = new ImageView(context);
			int pad = ScreenUtil.dpToPx(context, 2);
			thumb.setPadding(pad, pad, pad, pad);
			thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
			thumb.setBackgroundResource(R.drawable.ph_thumb_bg);
			thumb.setLayoutParams(new ViewGroup.LayoutParams(ScreenUtil.dpToPx(context, 60), ScreenUtil.dpToPx(context, 80)));
		}
		// Set on every bind, because a recycled view may still carry the selected state of another
		// position.
		thumb.setSelected(position == selectedPosition);
		BaseActivity.displayImage(getItem(position).path, thumb);
		return thumb;
	}
}
