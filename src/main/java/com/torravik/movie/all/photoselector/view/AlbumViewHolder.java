/*
 * Caches one album row's views and its owning fragment, kept as that row's tag.
 */
package com.torravik.movie.all.photoselector.view;

import android.widget.ImageView;
import android.widget.TextView;

final class AlbumViewHolder {

	final AlbumListFragment fragment;
	ImageView thumbnailView;
	TextView nameView;
	TextView countView;

	AlbumViewHolder(AlbumListFragment f) {
		this.fragment = f;
	}
}
