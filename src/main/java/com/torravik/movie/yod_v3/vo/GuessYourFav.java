/*
 * Holds one recommended item with a Bitmap image and text fields; getViewProviderClass returns
 * GuessYourFavViewProvider.class to choose how it is drawn.
 */
package com.torravik.movie.yod_v3.vo;

import android.graphics.Bitmap;

import com.torravik.movie.yod_v3.display.DisplayItem;
import com.torravik.movie.yod_v3.display.ViewProvider;
import com.torravik.movie.yod_v3.provider.GuessYourFavViewProvider;

public class GuessYourFav implements DisplayItem{
	public Bitmap bitmap;
	public String title;
	public String title_detail;
	public String title_en;
	public String title_rating;

	@Override
	public Class<? extends ViewProvider> getViewProviderClass() {
		return GuessYourFavViewProvider.class;
	}
}
