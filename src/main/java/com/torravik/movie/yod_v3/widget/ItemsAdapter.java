/*
 * Data source for a wheel: the item count and the text for each index.
 */
package com.torravik.movie.yod_v3.widget;

/**
 * The items a wheel shows: how many there are and the text of each.
 */
public interface ItemsAdapter {

	int getItemsCount();

	CharSequence getItemText(int index);
}
