package com.torravik.movie.yod_v3.provider;

import com.torravik.movie.yod_v3.display.ViewProvider;

/**
 * 经典台词（ClassicLinesVo）的视图提供者。
 */
public class ClassicLinesViewProvider implements ViewProvider {
}
