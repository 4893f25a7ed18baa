package com.torravik.movie.yod_v3.provider;

import com.torravik.movie.yod_v3.display.ViewProvider;

/**
 * 猜你喜欢（GuessYourFav）的视图提供者。
 */
public class GuessYourFavViewProvider implements ViewProvider {
}
