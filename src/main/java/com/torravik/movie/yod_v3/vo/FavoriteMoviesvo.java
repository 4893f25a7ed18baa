/*
 * Holds one favorite movie with its title, poster, id and the favorites total. These are set by
 * the four-argument constructor or directly after the no-argument one.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class FavoriteMoviesvo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String cnTitle;//名称
	public String poster;//海报url
	public String movieId;//电影ID
	public String total;//收藏电影总数

	public FavoriteMoviesvo(String cnTitle, String poster, String movieId,String total) {
		super();
		this.cnTitle = cnTitle;
		this.poster = poster;
		this.movieId = movieId;
		this.total=total;
	}

	/**
	 * Leaves total out of the printed text.
	 */
	@Override
	public String toString() {
		return "FavoriteMoviesvo [cnTitle=" + cnTitle + ", poster=" + poster
				+ ", movieId=" + movieId + "]";
	}

	public FavoriteMoviesvo() {
		
	}
	
}
