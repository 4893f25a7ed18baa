/*
 * Callback reporting the pressed sector and its distance from the centre.
 */
package com.torravik.movie.yod_v3.widget;

/**
 * MyContainer 的按下：category 1 剧情、2 表演、3 声画（按下的扇区），distance 是离圆心的距离。
 */
public interface ScoreChangeListener {
	void onScoreChange(int category, double distance);
}
