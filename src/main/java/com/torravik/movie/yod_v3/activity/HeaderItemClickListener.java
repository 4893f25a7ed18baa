/*
 * Picks one of the preset avatars. It stores the index in headerIndex, calls access$4700, marks
 * the choice in the adapter and shows the image. It then enables the title's right button in its
 * active color.
 */
package com.torravik.movie.yod_v3.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 选了一张预设头像：显示它、记下序号，标题右边的按钮可以提交了（提交的是序号，不上传图片）。
 */
class HeaderItemClickListener implements AdapterView.OnItemClickListener {

	private final PersonInfoEditActivity activity;

	HeaderItemClickListener(PersonInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.headerIndex = position;
		PersonInfoEditActivity.access$4700(activity);
		activity.headerAdapter.setSelectedPosition(position);
		// headerIconIds and the adapter share indexes, so the position maps straight to the
		// drawable.
		activity.headerImage.setImageResource(activity.headerIconIds[position]);
		activity.tv_title_right.setEnabled(true);
		activity.tv_title_right.setTextColor(activity.getResources().getColor(com.torravik.movie.yod_v3.R.color.title_right_bg));
	}
}
