/*
 * A callback that receives the position of the selected main page.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 主页翻到某一页时通知各页。
 */
public interface PageListener {
	void onPageSelected(int position);
}
