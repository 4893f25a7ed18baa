/*
 * Groups the movies one user watched in a single year with that year's total count.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class YearMoviesVo{
	
	public String year;
	public int total;	//当前用户year年内共看了多少部电影
	public List<MovieAchievementVo> movieList; //纪录year看过的所有影片
}
