/*
 * Pairs an onlineTime string with a list named hehe of AllMovieListBean pages.
 */
package com.torravik.movie.all.bean;

import java.util.List;

public class MovieListBean {
	public String onlineTime;
	public List<AllMovieListBean> hehe;
}
