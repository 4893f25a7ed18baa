/*
 * Holds one subtitle cue: millisecond start and end, and two text lines.
 */
package com.torravik.movie.all.subtitle;

public final class SubtitleEntry {

    public long startTime = -1;

    public long endTime;

    public String textCn;

    public String textEn;

}
