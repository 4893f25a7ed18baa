/*
 * Shows critics' comments through ItemAdapter: a 40 dp portrait, the name with the organization,
 * and the content, in a text colour that ScreenUtil derives from peiSe.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;

import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.CriticsCommmentvo;

import java.util.List;

/**
 * 影评人的评论：头像、名字与机构、评论内容（文字颜色随影片配色）。
 */
public class CommentsAdapter extends ItemAdapter<CriticsCommmentvo> {

	public CommentsAdapter(Context context, List<CriticsCommmentvo> list, String peiSe) {
		super(context, list);
		imageWidth = 40;
		imageHeight = 40;
		textColor = ScreenUtil.getTextColor(peiSe);
	}

	@Override
	String imageOf(CriticsCommmentvo item) {
		return item.posterUrl;
	}

	@Override
	String titleOf(CriticsCommmentvo item) {
		// A null or empty organization drops the separator too, leaving just the name.
		return item.name + (item.organization == null || item.organization.isEmpty() ? "" : " \u00b7 " + item.organization);
	}

	@Override
	String textOf(CriticsCommmentvo item) {
		return item.content;
	}
}
