/*
 * Holds one part of the film as a start and a length, both in milliseconds. ClipController stops
 * playback at start plus length.
 */
package com.torravik.player.activity;

import java.io.Serializable;

/**
 * A part of the film: its start and its length in ms.
 */
public class TimeRange implements Serializable {
    /**
     * Fixed so that a serialized range still reads back after the class is rebuilt.
     */
    private static final long serialVersionUID = 1L;
    public int start;
    public int length;

    public TimeRange(int start, int length) {
        this.start = start;
        this.length = length;
    }
}
