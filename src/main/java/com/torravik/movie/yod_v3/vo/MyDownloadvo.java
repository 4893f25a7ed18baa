/*
 * Describes one movie in the download or viewing list: names, viewing times, poster, download
 * progress and size, plus an integer state.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class MyDownloadvo implements Serializable {

	/**
	 * Codes 1 to 3 cover download progress and 4 to 5 cover viewing; the constructor and the
	 * public field take any int without checking it against them.
	 */
	public static final int WATCHING = 4;
	public static final int WATCHED = 5;
	public static final int DOWMLOADING = 1;
	public static final int DOWMLOADED = 2;
	public static final int DOWMLOADFAILURE = 3;
	private static final long serialVersionUID = 1L;
	public int movieId;
	public String filmNameCH;
	public String filmNameEN;
	public String whenSee;
	public String durationSee;
	public String totalSee;
	public String posterUrl;
	public int drawableId;
	public boolean isNew;//是否是新电影
	/**
	 * Progress and size are kept as display strings; nothing here parses them.
	 */
	public String downloadPercentage;
	public String filmSize;
	public int state;
	public MyDownloadvo() {
		super();
	}
	public MyDownloadvo(int movieId, String filmNameCH, String filmNameEN, String whenSee, String durationSee,
			String totalSee, String posterUrl, int drawableId, boolean isNew, String downloadPercentage, String filmSize,int state) {
		super();
		this.movieId = movieId;
		this.filmNameCH = filmNameCH;
		this.filmNameEN = filmNameEN;
		this.whenSee = whenSee;
		this.durationSee = durationSee;
		this.totalSee = totalSee;
		this.posterUrl = posterUrl;
		this.drawableId = drawableId;
		this.isNew = isNew;
		this.downloadPercentage = downloadPercentage;
		this.filmSize = filmSize;
		this.state = state;
	}
	
	
}
