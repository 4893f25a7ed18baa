/*
 * Feeds an artist's movie items to ItemAdapter's grid: poster URL from posterImg, title from
 * cnTitle, and a null text line.
 */
package com.torravik.movie.yod_v3.adapter;

import android.content.Context;
import com.torravik.movie.yod_v3.vo.ArtistDetailVo;

import java.util.List;

/**
 * 影片格子：海报与片名（type 1 = 推荐影片的海报）。
 */
public class MvGridAdapter extends ItemAdapter<ArtistDetailVo.MvdataItem> {

	/**
	 * Sets ItemAdapter's image box to 96 by 140 and the text colour to opaque 0xff333333.
	 */
	public MvGridAdapter(List<ArtistDetailVo.MvdataItem> list, Context context, int type) {
		super(context, list);
		imageWidth = 96;
		imageHeight = 140;
		textColor = 0xff333333;
	}

	@Override
	String imageOf(ArtistDetailVo.MvdataItem item) {
		return item.posterImg;
	}

	@Override
	String titleOf(ArtistDetailVo.MvdataItem item) {
		return item.cnTitle;
	}

	@Override
	String textOf(ArtistDetailVo.MvdataItem item) {
		return null;
	}
}
