/*
 * Holds the basic text and image data of one movie. The constructors fill different subsets, so
 * callers must not assume every field is set.
 */
package com.torravik.movie.yod_v3.vo;

import android.graphics.Bitmap;

public class BaseMovieInfo {
	public String cnTitle;
	public String enTitle;
	public String genre;
	public String actors;
	public int drawableId;
	public Bitmap image;

	public String cardImg;
	public String mvType;
	public int mvId;

	public BaseMovieInfo() {
	}

	/**
	 * Sets every field except image and mvId; mvId stays 0 until assigned.
	 */
	public BaseMovieInfo(String cnTitle, String enTitle, String genre,
			String actors, String cardImg, int drawableId, String mvType) {
		super();
		this.cnTitle = cnTitle;
		this.enTitle = enTitle;
		this.genre = genre;
		this.actors = actors;
		this.cardImg = cardImg;
		this.drawableId = drawableId;
		this.mvType = mvType;
	}

	/**
	 * Uses init for the four text fields, then sets only cardImg; drawableId, mvType and image
	 * keep their defaults.
	 */
	public BaseMovieInfo(String cnTitle, String enTitle, String genre,
			String actors, String cardImg) {
		init(cnTitle, enTitle, genre, actors);
		this.cardImg = cardImg;
	}

	/**
	 * For a picture already loaded in memory: sets image instead of cardImg.
	 */
	public BaseMovieInfo(String cnTitle, String enTitle, String genre,
			String actors, Bitmap image) {
		init(cnTitle, enTitle, genre, actors);
		this.image = image;
	}

	/**
	 * Shared by two constructors; it is public, so it can also overwrite the four text fields
	 * later.
	 */
	public void init(String cnTitle, String enTitle, String genre, String actors) {
		this.cnTitle = cnTitle;
		this.enTitle = enTitle;
		this.genre = genre;
		this.actors = actors;
	}
}
