/*
 * Callback that GalleryAdapter fires once each time a different page becomes current.
 */
package com.torravik.movie_v3.GalleryWidget;

/** GalleryAdapter 的当前页变了：currentPosition 是新的当前页 */
public interface OnItemChangeListener {

	void onItemChange(int currentPosition);
}
