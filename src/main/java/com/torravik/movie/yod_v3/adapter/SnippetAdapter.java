/*
 * Adapts user comments to ItemAdapter as a 36 by 36 avatar, the user name, and the comment with
 * its date. It picks a text colour that contrasts with the page colour.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.FilmChicagoNewVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 片段、知识、台词的评论：头像、用户名、评论内容与时间；文字颜色随页面配色（深色底用白字）。
 */
public class SnippetAdapter extends ItemAdapter<FilmChicagoNewVo.UserComments> {

	public SnippetAdapter(Context context, List<FilmChicagoNewVo.UserComments> list, String colorHex) {
		super(context, list);
		imageWidth = 36;
		imageHeight = 36;
		// An empty colorHex keeps dark grey; a non-empty value must be in a format
		// Color.parseColor accepts, or it throws IllegalArgumentException.
		textColor = TextUtils.isEmpty(colorHex) || !ScreenUtil.isDarkColor(Color.parseColor(colorHex)) ? 0xff333333 : 0xffffffff;
	}

	@Override
	String imageOf(FilmChicagoNewVo.UserComments item) {
		return item.userface;
	}

	@Override
	String titleOf(FilmChicagoNewVo.UserComments item) {
		return item.username;
	}

	@Override
	String textOf(FilmChicagoNewVo.UserComments item) {
		// comtime is treated as epoch milliseconds; 0 or less adds nothing, so comtime 0 yields
		// the comment alone.
		return item.comment + (item.comtime > 0 ? "  " + new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(item.comtime)) : "");
	}
}
