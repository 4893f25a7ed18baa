/*
 * Adapts highlight items to ItemAdapter as a 120 by 68 screenshot and a title. The text line comes
 * from a parallel comments list matched by position.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import java.util.List;

/**
 * 精彩片段/趣味知识：截图、标题与这一段的评论数（comments 与 list 按位置对应）。
 */
public class TimeCommentAdapter extends ItemAdapter<MovieDetailNewVo.HighlightItem> {

	private final List<MovieDetailNewVo.ComTimMentListItem> comments;

	String commentsOf(int position) {
		// Positions past the end of comments give null, so a shorter comments list just leaves
		// those rows without a count.
		return position < comments.size() ? comments.get(position).comments + "\u6761\u8bc4\u8bba" : null;
	}

	public TimeCommentAdapter(Context context, List<MovieDetailNewVo.HighlightItem> list, List<MovieDetailNewVo.ComTimMentListItem> comments, int screenWidth, int themeColor) {
		super(context, list);
		this.comments = comments;
		imageWidth = 120;
		imageHeight = 68;
	}

	@Override
	String imageOf(MovieDetailNewVo.HighlightItem item) {
		return item.posterImg;
	}

	@Override
	String titleOf(MovieDetailNewVo.HighlightItem item) {
		return item.title;
	}

	@Override
	String textOf(MovieDetailNewVo.HighlightItem item) {
		// The position comes from list.indexOf, which compares with equals and returns the first
		// match.
		return commentsOf(list.indexOf(item));
	}
}
