/*
 * Describes one movie in the user's collection, adding scores, colours, a list image and a type to
 * the fields inherited from BaseMovieInfo. The full constructor fills both its own fields and the
 * inherited cardImg, cnTitle, enTitle, genre and mvId; the empty one leaves every field at its
 * default.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class MyMvCollectionVo extends BaseMovieInfo implements Serializable{
	private static final long serialVersionUID = 2L;
	public String mvType;
    public String myScore;
    public String fontColor;
    public String beanScore;
    public String movieColor;
    public String imdbScore;
    public String listImg;
    
    /**
     * Eleven of the twelve parameters are Strings taken by position, so swapping two of them, say
     * imdbScore and listImg, still compiles; mvId is the only int.
     */
    public MyMvCollectionVo(String beanScore, String cardImg, String cnTitle,
			String enTitle, String genre, String movieColor, String fontColor,
			String imdbScore, String listImg, int mvId, String myScore,String mvType) {
		this.beanScore = beanScore;
		this.cardImg = cardImg;
		this.cnTitle = cnTitle;
		this.enTitle = enTitle;
		this.genre = genre;
		this.movieColor = movieColor;
		this.fontColor = fontColor;
		this.imdbScore = imdbScore;
		this.listImg = listImg;
		this.mvId = mvId;
		this.myScore = myScore;
		this.mvType = mvType;
	}

	public MyMvCollectionVo() {
	}
}
