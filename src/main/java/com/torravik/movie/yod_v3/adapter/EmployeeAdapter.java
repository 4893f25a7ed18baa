/*
 * Lists cast and crew through ItemAdapter with a 70 by 90 dp photo, the person's name as the title
 * and their role on the second line; a missing role hides that line.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.ActorstoreVo;

import java.util.List;

/**
 * 演职员：头像、名字、角色。
 */
public class EmployeeAdapter extends ItemAdapter<ActorstoreVo.ActorsVo> {

	public EmployeeAdapter(Context context, List<ActorstoreVo.ActorsVo> list) {
		super(context, list);
		imageWidth = 70;
		imageHeight = 90;
	}

	@Override
	String imageOf(ActorstoreVo.ActorsVo item) {
		return item.posterImg;
	}

	@Override
	String titleOf(ActorstoreVo.ActorsVo item) {
		return item.name;
	}

	@Override
	String textOf(ActorstoreVo.ActorsVo item) {
		return item.role;
	}
}
