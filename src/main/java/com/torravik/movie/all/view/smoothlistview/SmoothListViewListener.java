/*
 * Declares an empty listener type with no methods to implement.
 */
package com.torravik.movie.all.view.smoothlistview;

public interface SmoothListViewListener {
}
