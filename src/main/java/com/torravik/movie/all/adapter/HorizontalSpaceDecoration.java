/*
 * Adds a left gap of spacing pixels before every item except the first in a horizontal list, so
 * gaps appear only between items.
 */
package com.torravik.movie.all.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HorizontalSpaceDecoration extends RecyclerView.ItemDecoration {
	private int spacing;
	
	final MovieDetailAdapter adapter;
	public HorizontalSpaceDecoration(MovieDetailAdapter adapter, int i) {
		this.adapter = adapter;
		this.spacing = i;
	}

	public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
		// With spacing 10 and three items, the left offsets are 0, 10 and 10.
		if (recyclerView.getChildAdapterPosition(view) != 0) {
			rect.left = this.spacing;
		}
	}
}
