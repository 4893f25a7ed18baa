/*
 * Single callback that a list owner implements to reload its data on request.
 */
package com.torravik.movie.yod_v3.activity;

/** 列表要重新加载时的回调 */
interface RefreshListener {
	void onRefresh();
}
