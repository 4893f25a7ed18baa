/*
 * Implemented by a host activity to learn of each photo tap and its prior checked state.
 */
package com.torravik.movie.all.photoselector.view;

import com.torravik.movie.all.photoselector.model.PhotoEntity;

public interface OnPhotoCheckedListener {

	void onPhotoChecked(boolean oldStatus, PhotoEntity item);

}
