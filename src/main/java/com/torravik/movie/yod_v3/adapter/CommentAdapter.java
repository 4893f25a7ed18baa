/*
 * Shows fan comments through ItemAdapter: an avatar, a title of the username with the score, and
 * the comment text followed by its date.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import java.util.List;

/**
 * 影迷影评：头像、用户名和评分、评论内容与时间。
 */
public class CommentAdapter extends ItemAdapter<MovieDetailNewVo.UsercomItems> {

	public CommentAdapter(Context context, List<MovieDetailNewVo.UsercomItems> list, int themeColor) {
		super(context, list);
		imageWidth = 36;
		imageHeight = 36;
		// The text is white on a dark theme colour and dark grey otherwise, so it stays readable
		// on the themed background.
		textColor = com.torravik.movie.yod_v3.util.ScreenUtil.isDarkColor(themeColor) ? 0xffffffff : 0xff333333;
	}

	@Override
	String imageOf(MovieDetailNewVo.UsercomItems item) {
		return item.userface;
	}

	@Override
	String titleOf(MovieDetailNewVo.UsercomItems item) {
		// The score part is left off when score is empty or "0", so an unrated comment shows just
		// the name.
		return item.username + (android.text.TextUtils.isEmpty(item.score) || "0".equals(item.score) ? "" : "  " + item.score + "\u5206");
	}

	@Override
	String textOf(MovieDetailNewVo.UsercomItems item) {
		// comtime is read as epoch milliseconds and formatted as year-month-day; zero or a
		// negative value leaves the date off.
		return item.comment + (item.comtime > 0 ? "  " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(item.comtime)) : "");
	}
}
