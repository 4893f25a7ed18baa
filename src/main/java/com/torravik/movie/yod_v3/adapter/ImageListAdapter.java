/*
 * Shows a row of 90 by 120 dp posters through ItemAdapter; title and text both return null, so
 * both text lines are hidden and only the images remain.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;

import com.torravik.movie.yod_v3.vo.WeeklyMvDetailVo;

import java.util.List;

/**
 * 艺人的图片（一排）：海报图。
 */
public class ImageListAdapter extends ItemAdapter<WeeklyMvDetailVo.CommonHolistIM> {

	public ImageListAdapter(Context context, List<WeeklyMvDetailVo.CommonHolistIM> list, int type) {
		super(context, list);
		imageWidth = 90;
		imageHeight = 120;
	}

	@Override
	String imageOf(WeeklyMvDetailVo.CommonHolistIM item) {
		return item.posterImg;
	}

	@Override
	String titleOf(WeeklyMvDetailVo.CommonHolistIM item) {
		return null;
	}

	@Override
	String textOf(WeeklyMvDetailVo.CommonHolistIM item) {
		return null;
	}
}
