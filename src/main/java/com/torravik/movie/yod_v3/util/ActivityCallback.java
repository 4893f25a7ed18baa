/*
 * Callback through which the main screen asks its pages to reload, skipping the one passed as
 * exclude.
 */
package com.torravik.movie.yod_v3.util;

/**
 * 主页给各页的回调：刷新除 exclude 以外的所有页面。
 */
public interface ActivityCallback {
	void refreshPages(Object exclude);
}
