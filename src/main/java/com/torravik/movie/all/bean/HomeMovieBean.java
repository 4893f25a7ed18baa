/*
 * Plain data holder for a home-screen movie with its id, name, a date split into year, month, day
 * and weekDay ints, online status, poster and a Popularity block.
 */
package com.torravik.movie.all.bean;

import java.util.List;

public class HomeMovieBean {

	public int movieId;
	public String cnName;
	public int year;
	public int month;
	public int day;
	public int weekDay;
	public int onlineStatus;
	public String poster;
	public String userId;
	public String face;

	public Popularity popularity;

	/**
	 * Both fields start null explicitly, so callers must check for null before reading counts or
	 * data.
	 */
	public static class Popularity {
		/**
		 * 热度
		 */
		public String counts = null;
		/**
		 * 头像
		 */
		public List<PopularityUserInfo> data = null;
	}

	public static class PopularityUserInfo {
		public String userId;
		public String face;
	}
}
