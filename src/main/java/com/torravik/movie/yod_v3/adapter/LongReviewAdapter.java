/*
 * Lists professional long reviews through ItemAdapter, showing the title and a line that joins the
 * magazine and author and skips whichever is null.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import java.util.List;

/**
 * 专业长影评：标题、来源与作者。
 */
public class LongReviewAdapter extends ItemAdapter<MovieDetailNewVo.ProfessioncomItem> {

	public LongReviewAdapter(Context context, List<MovieDetailNewVo.ProfessioncomItem> list, String peiSe, String movieId) {
		// imageWidth stays 0, so no image view is built and imageOf is never called.
		super(context, list);
	}

	@Override
	String imageOf(MovieDetailNewVo.ProfessioncomItem item) {
		return item.faceImg;
	}

	@Override
	String titleOf(MovieDetailNewVo.ProfessioncomItem item) {
		return item.title;
	}

	@Override
	String textOf(MovieDetailNewVo.ProfessioncomItem item) {
		return (item.magazine == null ? "" : item.magazine + " ") + (item.author == null ? "" : item.author);
	}
}
