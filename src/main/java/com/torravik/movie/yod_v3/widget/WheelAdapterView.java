/*
 * View source for the wheel: an item count and one view per index, which the wheel adds into the
 * parent itself.
 */
package com.torravik.movie.yod_v3.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * What a wheel draws: one view per item.
 */
public interface WheelAdapterView {

	int getItemsCount();

	View getItem(int index, ViewGroup parent);
}
