package com.torravik.movie.yod_v3.display;

/**
 * 画某一类 DisplayItem 的提供者（由 DisplayItem.getViewProviderClass 指出）。
 */
public interface ViewProvider {
}
