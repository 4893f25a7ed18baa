/*
 * Holds one collected movie's picture id, names, labels and three float ratings, all set at once
 * by the only constructor; there is no no-argument constructor.
 */
package com.torravik.movie.yod_v3.vo;

public class MyMovieCollectionsVo {
	
	 public int id_pic;
	    public String movie_name;
	    public String movie_name_en;
	    public String[] lables;
	    public float ranting_douban;
	    public float ranting_imdb;
	    public float ranting_self;
	    
	    public MyMovieCollectionsVo(int id_pic, String movie_name, String movie_name_en, String[] lables, float ranting_douban, float ranting_imdb, float ranting_self) {
	        this.id_pic = id_pic;
	        this.movie_name = movie_name;
	        this.movie_name_en = movie_name_en;
	        // Stores the caller's array reference as is, so later changes to that array show
	        // through this object.
	        this.lables = lables;
	        this.ranting_douban = ranting_douban;
	        this.ranting_imdb = ranting_imdb;
	        this.ranting_self = ranting_self;
	    }
}
