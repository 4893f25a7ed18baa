/*
 * Holds one photo cell's thumbnail and check-mark views plus the owning fragment.
 */
package com.torravik.movie.all.photoselector.view;

import android.widget.ImageView;

final class PhotoViewHolder {

	final PhotoListFragment fragment;
	ImageView thumbnailView;
	ImageView checkedView;

	PhotoViewHolder(PhotoListFragment f) {
		this.fragment = f;
	}
}
