/*
 * Receives the caller's custom view after it has been inserted into a CommonDialog, so the caller
 * can fill it in.
 */
package com.torravik.movie.all.common;

import android.view.View;

public interface OnCustomViewListener {

    void onCustomView(View view);
}
