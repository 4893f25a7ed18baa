/*
 * Shared view of clips that are shown by id and a screenshot image.
 */
package com.torravik.movie.v3.player.MovieInfo;

@SuppressWarnings("unused")
public interface DisplayClip {
	String getId();

	String getScreenShot();

}
