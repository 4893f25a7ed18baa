/*
 * Callback from CarouselLayout; the front card's index arrives as a String.
 */
package com.torravik.movie.yod_v3.widget;

/**
 * CarouselLayout 的回调：isScrolling 是否正在移动，index 是最前面卡片的序号，isClicked 是否点了最前面的卡片。
 */
public interface CarouselListener {

	void onCarouselEvent(Boolean isScrolling, String index, Boolean isClicked);
}
