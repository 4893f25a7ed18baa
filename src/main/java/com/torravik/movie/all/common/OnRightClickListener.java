/*
 * Callback for the right button of a two-button CommonDialog; it runs after the dialog is
 * dismissed.
 */
package com.torravik.movie.all.common;

public interface OnRightClickListener {

    void onRightClick();
}
