/*
 * Callback for the left button of a two-button CommonDialog; it runs after the dialog is
 * dismissed.
 */
package com.torravik.movie.all.common;

public interface OnLeftClickListener {

    void onLeftClick();
}
