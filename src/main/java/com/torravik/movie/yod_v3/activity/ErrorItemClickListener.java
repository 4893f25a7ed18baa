/*
 * Opens the movie details for a recommended movie tapped on the artist page.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.vo.ArtistDetailVo;

/** 点出错时推荐的影片：打开影片详情 */
class ErrorItemClickListener implements AdapterView.OnItemClickListener {

	private final ArtistDetailActivity activity;

	ErrorItemClickListener(ArtistDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ArtistDetailVo.MvdataItem item = (ArtistDetailVo.MvdataItem) parent.getAdapter().getItem(position);
		// mvId is sent as a String built by concatenation ("" + 1024 gives "1024"), matching how
		// the other callers in this package pass it.
		activity.startActivity(new Intent(activity, MovieDetailsActivity.class).putExtra("mvId", "" + item.mvId));
	}
}
