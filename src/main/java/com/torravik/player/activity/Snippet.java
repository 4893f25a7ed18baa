/*
 * A serializable holder for one strip item. The constructor sets id, screenshot, type and range,
 * and leaves title, actorName and description null until they are assigned.
 */
package com.torravik.player.activity;

import java.io.Serializable;

/**
 * One item of the player's clip strip: a clip, line, knowledge item, actor scene or trailer, with
 * its range in the film where it has one.
 */
public class Snippet implements Serializable {
    /**
     * A fixed version id keeps the serialized form stable, and a non-null range must also be
     * serializable for the object to serialize.
     */
    private static final long serialVersionUID = 1L;
    public String id;
    public String screenShot;
    public String type;
    public TimeRange range;
    public String title;
    public String actorName;
    public String description;

    public Snippet(String id, String screenShot, String type, TimeRange range) {
        this.id = id;
        this.screenShot = screenShot;
        this.type = type;
        this.range = range;
    }
}
