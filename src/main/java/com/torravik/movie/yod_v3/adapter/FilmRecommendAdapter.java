/*
 * Shows recommended films through ItemAdapter as an 80 by 117 dp poster with the film's name
 * underneath.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;

import com.torravik.movie.yod_v3.vo.FilmArtistWordRecommend;

import java.util.List;

/**
 * 荐购横向列表（热播、限时免费、限时特价、每周佳片）：海报与片名。
 */
public class FilmRecommendAdapter extends ItemAdapter<FilmArtistWordRecommend> {

	public FilmRecommendAdapter(Context context, List<FilmArtistWordRecommend> list) {
		super(context, list);
		imageWidth = 80;
		imageHeight = 117;
	}

	@Override
	String imageOf(FilmArtistWordRecommend item) {
		return item.posterImg;
	}

	@Override
	String titleOf(FilmArtistWordRecommend item) {
		return item.name;
	}

	@Override
	String textOf(FilmArtistWordRecommend item) {
		// Null makes ItemAdapter hide the second text line, so only the poster and the name
		// remain.
		return null;
	}
}
