/*
 * Holds one recommendation entry whose values, including score, counts and movie id, are all
 * Strings. Getters exist for title, score, praise, poster and total but not for mvId, and toString
 * prints only title, score, praise and poster.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class MyRecommend implements Serializable{

	private static final long serialVersionUID = 1L;
	public String cnTitle;
	public String score;
	public String praise;
	public String poster;
	public String total;
	public String mvId;
	
	public String getTotal() {
		return total;
	}
	
	@Override
	public String toString() {
		return "MyRecommend [cnTitle=" + cnTitle + ", score=" + score
				+ ", praise=" + praise + ", poster=" + poster + "]";
	}

	public MyRecommend() {
		super();
	}

	/**
	 * Parameters are assigned by position; total and mvId come last, after poster.
	 */
	public MyRecommend(String cnTitle, String score, String praise,
			String poster,String total,String mvId) {
		super();
		this.cnTitle = cnTitle;
		this.score = score;
		this.praise = praise;
		this.poster = poster;
		this.total = total;
		this.mvId = mvId;
	}

	public String getCnTitle() {
		return cnTitle;
	}

	public String getScore() {
		return score;
	}

	public String getPraise() {
		return praise;
	}

	public String getPoster() {
		return poster;
	}
}
