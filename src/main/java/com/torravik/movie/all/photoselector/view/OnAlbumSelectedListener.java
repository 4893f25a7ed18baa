/*
 * Implemented by a host activity to receive the album a user tapped.
 */
package com.torravik.movie.all.photoselector.view;

import com.torravik.movie.all.photoselector.model.Album;

public interface OnAlbumSelectedListener {

	void onAlbumSelected(Album entity);

}
