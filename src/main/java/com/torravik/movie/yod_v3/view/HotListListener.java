/*
 * Handles clicks in a search-result footer list. It reads the tapped FilmArtistWordRecommend from
 * the list's adapter and starts MovieDetailsActivity with that item's mvId, using the footer
 * view's context.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.activity.MovieDetailsActivity;
import com.torravik.movie.yod_v3.vo.FilmArtistWordRecommend;

/**
 * 搜索结果页脚的热播影片行：打开点中影片的详情（其余三行的监听与它相同）。
 */
class HotListListener implements AdapterView.OnItemClickListener {

	final DiscoverFootView footView;

	HotListListener(DiscoverFootView footView) {
		this.footView = footView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter must hold FilmArtistWordRecommend items, or this cast throws
		// ClassCastException.
		FilmArtistWordRecommend item = (FilmArtistWordRecommend) parent.getAdapter().getItem(position);
		Intent intent = new Intent(footView.context, MovieDetailsActivity.class);
		intent.putExtra("mvId", item.mvId);
		footView.context.startActivity(intent);
	}
}
