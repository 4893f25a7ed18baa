/*
 * Callback for a page tap, given the index of the page that is current.
 */
package com.torravik.movie_v3.GalleryWidget;

/** GalleryViewPager 上的轻点：position 是当前页 */
public interface PageClickListener {

	void onPageClick(int position);
}
