/*
 * Forwards a tap on an item to the owning adapter's listener, with the position captured when this
 * listener was created.
 */
package com.torravik.movie.all.adapter;

import android.view.View;

final class HolderItemClickListener implements View.OnClickListener {

	final MovieTypeAdapter owner;
	final AssortViewHolder holder;
	final int position;
	
	HolderItemClickListener(MovieTypeAdapter movieTypeAdapter, AssortViewHolder holder, int i) {
		this.owner = movieTypeAdapter;
		this.holder = holder;
		this.position = i;
	}

	@Override
	public final void onClick(View v) {
		// owner.listener must be set before any tap, otherwise this throws NullPointerException.
		owner.listener.onSelected(this.position);
	}
}
