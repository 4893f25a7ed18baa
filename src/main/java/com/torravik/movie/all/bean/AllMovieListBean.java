/*
 * Plain data holder for one page of movie list results: a list of MovieDataBean entries plus a
 * PageBean with totalPage, pageCount and pageIndex counters.
 */
package com.torravik.movie.all.bean;

import java.util.List;

/**
 * 所有点播电影里的全部数据bean
 */

public class AllMovieListBean {

	public List<MovieDataBean> movieData;

	public PageBean page;

	/**
	 * The score is kept as a String in beanScore, while ids, year, duration and collect status are
	 * ints.
	 */
	public static class MovieDataBean {
		public String cnName;
		public String enName;
		public String poster;
		public String beanScore;
		public String online;
		public String mvType;
		public int mvId;
		public int year;
		public int collectStatus;
		public int mvTime;
	}

	public static class PageBean {
		public int totalPage;
		public int pageCount;
		public int pageIndex;
	}

}
