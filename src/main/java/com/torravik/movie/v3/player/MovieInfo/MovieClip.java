/*
 * Movie clip that exposes a TimePoint through the DisplayClip interface.
 */
package com.torravik.movie.v3.player.MovieInfo;

@SuppressWarnings("unused")
public class MovieClip extends TimePoint implements DisplayClip {

	@Override
	public String getScreenShot() {
		return screenShot;
	}

}
