/*
 * A Date subclass that adds no behavior.
 */
package com.torravik.player.util;

import java.util.Date;

/**
 * A point in time for the player's formats: a play position in ms, or now.
 */
public class TimeStamp extends Date {

    public TimeStamp() {
        // The current time.
        super();
    }

    public TimeStamp(long millis) {
        // Milliseconds since the epoch, passed to Date unchanged.
        super(millis);
    }
}
