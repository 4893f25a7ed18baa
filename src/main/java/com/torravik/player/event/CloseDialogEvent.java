/*
 * An event that either names a panel class to close or gives the player an id for its dialog
 * views. The one-argument constructor uses id 0, which is none of the listed actions.
 */
package com.torravik.player.event;

/**
 * Asks a panel to close (the panel whose class it names), or the player to change its dialog
 * views (id 1 add, 2 make clickable, 3 remove the last).
 */
public class CloseDialogEvent {
    /**
     * The class of the panel to close. Receivers compare it with their own class.
     */
    private final Class<?> activity;
    private final int id;

    public CloseDialogEvent(Class<?> activity) {
        this(activity, 0);
    }

    public CloseDialogEvent(Class<?> activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    public Class<?> getActivity() {
        return activity;
    }

    public int getId() {
        return id;
    }
}
