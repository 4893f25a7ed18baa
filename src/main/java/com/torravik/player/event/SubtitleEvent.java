/*
 * An event carrying the subtitle type picked in the settings panel. It is immutable once built.
 */
package com.torravik.player.event;

/**
 * A subtitle type picked in the settings panel (one of ViewIds.subtitle_type_*).
 */
public class SubtitleEvent {
    private final int type;

    public SubtitleEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
