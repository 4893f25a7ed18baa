/*
 * Callback interface that hands a loaded bitmap back together with the list position it belongs
 * to.
 */
package com.torravik.movie.all.adapter;

import android.graphics.Bitmap;

public interface BitmapLoadCallback {
    void onBitmapLoaded(Bitmap bitmap, int position);
}
