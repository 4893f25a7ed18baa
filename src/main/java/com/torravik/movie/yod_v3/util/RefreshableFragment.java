/*
 * Page that can reload its content when asked.
 */
package com.torravik.movie.yod_v3.util;

/**
 * 可以重新加载内容的页面。
 */
public interface RefreshableFragment {
	void refresh();
}
