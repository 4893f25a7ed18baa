package com.torravik.movie.yod_v3.provider;

import com.torravik.movie.yod_v3.display.ViewProvider;

/**
 * 资讯（News）的视图提供者。
 */
public class NewsViewProvider implements ViewProvider {
}
