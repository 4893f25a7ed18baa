/*
 * Lets a list choose the renderer for each item by its class.
 */
package com.torravik.movie.yod_v3.display;

/**
 * 列表里可显示的一项：它说出由哪个 ViewProvider 来画。
 */
public interface DisplayItem {
	Class<? extends ViewProvider> getViewProviderClass();
}
