/*
 * Adds a segment name to the TimePoint time range and exposes it read-only.
 */
package com.torravik.movie.v3.player.MovieInfo;

/**
 * A highlight (精彩片段) of the film, a named TimePoint range.
 */
@SuppressWarnings("unused")
public class HighLight extends TimePoint implements DisplayClip {
	private static final long serialVersionUID = 1L;
	private String name;// 片段名

	public String getName() {
		return name;
	}
}
