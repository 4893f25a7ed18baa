/*
 * One playable quality variant of a movie: its id, stream address and file size.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;

public class MovieQuality implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String id;//MvQuility的标识
    public String url;// 该清晰度的电影地址
    public int size;//电影文件大小
}
