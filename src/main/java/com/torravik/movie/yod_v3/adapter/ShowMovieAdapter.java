/*
 * Adapts related movies to ItemAdapter as a poster from posterImg and a title from cnTitle, with
 * no text line.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.MvStoreVo;

import java.util.List;

/**
 * 相关影片：海报与片名。
 */
public class ShowMovieAdapter extends ItemAdapter<MvStoreVo.MovieVo> {

	public ShowMovieAdapter(Context context, List<MvStoreVo.MovieVo> list, String peiSe) {
		super(context, list);
		// Same 96 by 140 box as MvGridAdapter; the text colour keeps ItemAdapter's default.
		imageWidth = 96;
		imageHeight = 140;
	}

	@Override
	String imageOf(MvStoreVo.MovieVo item) {
		return item.posterImg;
	}

	@Override
	String titleOf(MvStoreVo.MovieVo item) {
		return item.cnTitle;
	}

	@Override
	String textOf(MvStoreVo.MovieVo item) {
		return null;
	}
}
