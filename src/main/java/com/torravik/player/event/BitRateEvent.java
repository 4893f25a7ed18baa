/*
 * An event carrying the bit rate picked in the settings panel. It is immutable once built.
 */
package com.torravik.player.event;

/**
 * A bit rate picked in the settings panel; the player restarts with it.
 */
public class BitRateEvent {
    private final int bitRate;

    public BitRateEvent(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getBitRate() {
        return bitRate;
    }
}
