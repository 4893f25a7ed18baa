/*
 * A plain holder in which the constructor uses type as the initial title, which can be replaced
 * later.
 */
package com.torravik.player.activity;

/**
 * A content category of the film (its play type) with its count or length.
 */
public class MenuItem {
    public String type;
    public String title;
    public String desc;

    public MenuItem(String type, String desc) {
        this.type = type;
        this.title = type;
        this.desc = desc;
    }
}
