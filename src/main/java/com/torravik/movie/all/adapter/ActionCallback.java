/*
 * Declares a single callback that takes no arguments and returns nothing.
 */
package com.torravik.movie.all.adapter;

public interface ActionCallback {
	void call();
}
