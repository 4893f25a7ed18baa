/*
 * Opens the artist photo gallery at the tapped image. It passes the position and the whole
 * artistDetail, so the gallery has every photo and starts from this one.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** 点艺人的一张图：打开艺人图集（从这一张看起） */
class HListItemListener implements AdapterView.OnItemClickListener {

	private final ArtistDetailActivity activity;

	HListItemListener(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ArtistPhotoActivity.class);
		intent.putExtra("position", position);
		intent.putExtra("artistDetailVo", activity.artistDetail);
		activity.startActivity(intent);
	}
}
