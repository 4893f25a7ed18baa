/*
 * A featured selection shown in a list, carrying id, titles, movie count, status and poster. It
 * reports currentPage as the ViewProvider class that renders it.
 */
package com.torravik.movie.yod_v3.vo;

import com.torravik.movie.yod_v3.e.DisplayItem;
import com.torravik.movie.yod_v3.e.ViewProvider;
import com.torravik.movie.yod_v3.h.currentPage;

public class Selection implements DisplayItem {
	public int id;
	public String title;
	public String subtitle;
	public int moviesCount;
	public int status;
	public String posterImg;
	public boolean isFirst =false; // 是否作为首次加载的精选

	@Override
	public Class<? extends ViewProvider> getViewProviderClass() {
		return currentPage.class;
	}

}
