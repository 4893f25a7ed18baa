/*
 * Selecting a preset wallpaper stores its index, marks it selected in the adapter, shows it in the
 * preview image and enables the title's right button.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选了一张预设壁纸：显示它、记下序号，标题右边的按钮可以提交了（提交的是序号，不上传图片）。
 */
class PaperItemClickListener implements AdapterView.OnItemClickListener {

	private final PersonInfoEditActivity activity;

	PaperItemClickListener(PersonInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes paperIconIds directly, so the stored index and the preview refer to
		// the same picture.
		activity.paperIndex = position;
		PersonInfoEditActivity.access$5200(activity);
		activity.paperAdapter.setSelectedPosition(position);
		activity.paperImage.setImageResource(activity.paperIconIds[position]);
		activity.tv_title_right.setEnabled(true);
		// Enabling also recolours the button with the title_right_bg colour resource.
		activity.tv_title_right.setTextColor(activity.getResources().getColor(com.torravik.movie.yod_v3.R.color.title_right_bg));
	}
}
