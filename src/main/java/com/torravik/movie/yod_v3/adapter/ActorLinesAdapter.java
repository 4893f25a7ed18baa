/*
 * Lists classic lines through ItemAdapter: each row shows the line's poster image, the Chinese
 * line as its title, and a comment count taken by position from a parallel comments list.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import java.util.List;

/**
 * 经典台词：截图、中文台词与这一句的评论数（comments 与 list 按位置对应）。
 */
public class ActorLinesAdapter extends ItemAdapter<MovieDetailNewVo.ActorlinesItem> {

	private final List<MovieDetailNewVo.ComTimMentListItem> comments;

	/**
	 * Returns null when comments is shorter than the list, so ItemAdapter hides the text line;
	 * e.g. with 3 lines and 2 counts, row 2 shows no count.
	 */
	String commentsOf(int position) {
		return position < comments.size() ? comments.get(position).comments + "\u6761\u8bc4\u8bba" : null;
	}

	public ActorLinesAdapter(Context context, List<MovieDetailNewVo.ActorlinesItem> list, List<MovieDetailNewVo.ComTimMentListItem> comments, int screenWidth, int themeColor) {
		super(context, list);
		this.comments = comments;
		imageWidth = 120;
		imageHeight = 68;
	}

	@Override
	String imageOf(MovieDetailNewVo.ActorlinesItem item) {
		return item.posterImg;
	}

	@Override
	String titleOf(MovieDetailNewVo.ActorlinesItem item) {
		return item.cnLine;
	}

	@Override
	String textOf(MovieDetailNewVo.ActorlinesItem item) {
		// indexOf returns the first match, so the same item object appearing twice always gets the
		// first position's count.
		return commentsOf(list.indexOf(item));
	}
}
