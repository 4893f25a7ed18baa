/*
 * Adapts professional short reviews to ItemAdapter: the image from faceImg, the review text as the
 * title line and the author as the text line, with ItemAdapter's default sizes and colour.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import java.util.List;

/**
 * 专业短影评：评论内容、作者。
 */
public class ShortReviewAdapter extends ItemAdapter<MovieDetailNewVo.ProfessioncomItem> {

	public ShortReviewAdapter(Context context, List<MovieDetailNewVo.ProfessioncomItem> list, String peiSe) {
		super(context, list);
	}

	@Override
	String imageOf(MovieDetailNewVo.ProfessioncomItem item) {
		return item.faceImg;
	}

	@Override
	String titleOf(MovieDetailNewVo.ProfessioncomItem item) {
		return item.comment;
	}

	@Override
	String textOf(MovieDetailNewVo.ProfessioncomItem item) {
		return item.author;
	}
}
