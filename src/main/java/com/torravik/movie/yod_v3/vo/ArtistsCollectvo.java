/*
 * Holds one collected person's ids, names, movie count and poster, with an int resource id for a
 * local image. All text values, including the count, are strings.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class ArtistsCollectvo implements Serializable {

	private static final long serialVersionUID = 1L;

	public String artorId;
	public String chName;
	public String enName;
	public String movieCount;
	public String posterUrl;

	/**
	 * Local image resource id, kept apart from posterUrl so an entry can show either.
	 */
	public int drawableId;

	/**
	 * Takes drawableId before posterUrl, unlike the field order, so callers must pass arguments in
	 * this order.
	 */
	public ArtistsCollectvo(String artorId, String chName, String enName,
			String movieCount, int drawableId, String posterUrl) {
		this.artorId = artorId;
		this.chName = chName;
		this.enName = enName;
		this.movieCount = movieCount;
		this.drawableId = drawableId;
		this.posterUrl = posterUrl;
	}

	public ArtistsCollectvo() {
	}
}
