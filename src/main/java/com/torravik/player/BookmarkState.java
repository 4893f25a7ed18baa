/*
 * A single static field holds the list, so any class in the process reads or replaces the same
 * one.
 */
package com.torravik.player;

import java.util.List;

/**
 * The bookmarks of the player's seek bar, shared with the screens opened from it.
 */
public class BookmarkState {
    public static List bookmarks;
}
