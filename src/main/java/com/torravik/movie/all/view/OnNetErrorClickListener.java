/*
 * The single callback receives the view that was tapped.
 */
package com.torravik.movie.all.view;

import android.view.View;

/**
 * Told when the footer of a list whose next page failed to load is tapped.
 */
public interface OnNetErrorClickListener {
    void onLoadMoreErrorClick(View view);
}
