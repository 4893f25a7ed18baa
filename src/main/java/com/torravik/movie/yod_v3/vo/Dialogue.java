/*
 * Describes one line entry for a list; getViewProviderClass returns
 * ClassicLinesViewProvider.class, which picks the provider that renders it.
 */
package com.torravik.movie.yod_v3.vo;

import com.torravik.movie.yod_v3.display.DisplayItem;
import com.torravik.movie.yod_v3.display.ViewProvider;
import com.torravik.movie.yod_v3.provider.ClassicLinesViewProvider;

public class Dialogue implements DisplayItem{
	public String title_en;
	public String title_ch;
	public String title_name;
	public String date;
	@Override
	public Class<? extends ViewProvider> getViewProviderClass() {
		return ClassicLinesViewProvider.class;
	}
}
