/*
 * Lets a listener be written with onGallerySelected alone. The default a(...) forwards its four
 * arguments unchanged, so implementers override only onGallerySelected.
 */
package com.torravik.movie.all.view;

import android.view.View;

import com.hellocsl.twowaygallery.TwoWayAdapterView;

/**
 * The cover flow's item-selected listener under a readable name: the gallery calls a(...), which
 * hands on to onGallerySelected.
 */
public interface OnGallerySelectListener extends com.hellocsl.twowaygallery.e {

    void onGallerySelected(TwoWayAdapterView<?> parent, View view, int position, long id);

    @Override
    default void a(TwoWayAdapterView<?> parent, View view, int position, long id) {
        onGallerySelected(parent, view, position, id);
    }
}
