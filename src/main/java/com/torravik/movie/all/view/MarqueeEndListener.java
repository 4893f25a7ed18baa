/*
 * Single-method callback interface whose notifyEnd takes no arguments and returns nothing.
 */
package com.torravik.movie.all.view;

public interface MarqueeEndListener {
    void notifyEnd();
}
