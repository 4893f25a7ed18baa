/*
 * Models a news item as a DisplayItem whose view comes from NewsViewProvider; toString prints
 * every field.
 */
package com.torravik.movie.yod_v3.vo;

import com.torravik.movie.yod_v3.display.DisplayItem;
import com.torravik.movie.yod_v3.display.ViewProvider;
import com.torravik.movie.yod_v3.provider.NewsViewProvider;

public class News implements DisplayItem {
	public int id;// 编号
	public String posterImg;// 新闻图片地址
	public String title;// 新闻标题
	public String subtitle;// 新闻描述
	public int itemid;
	public String url;// 新闻的URL的地址
	/**
	 * Defaults to false; nothing in this class sets it.
	 */
	public boolean isFirst = false;

	@Override
	public Class<? extends ViewProvider> getViewProviderClass() {
		return NewsViewProvider.class;
	}

	@Override
	public String toString() {
		return "News [id=" + id + ", posterImg=" + posterImg + ", title="
				+ title + ", subtitle=" + subtitle + ", itemid=" + itemid
				+ ", url=" + url + ", isFirst=" + isFirst + "]";
	}

}
