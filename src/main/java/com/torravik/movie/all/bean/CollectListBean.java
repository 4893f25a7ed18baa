/*
 * Holds two lists of collected items, movieCollects and otherCollects, whose element classes
 * declare the same fields but are separate types.
 */
package com.torravik.movie.all.bean;

import java.util.List;

public class CollectListBean {

	public List<MovieCollectBean> movieCollects;

	public List<OtherCollectBeean> otherCollects;

	public static class MovieCollectBean {
		public String cnName;
		public String enName;
		public String cardImg;
		public String listImg;
		public String assertId;
		public String mvType;
		public int id;
		public int videoId;
		public int videoType;
		public int mvTime;
		public int year;
		/**
		 * isChecked is the only initialised field, so every new element starts unselected.
		 */
		public boolean isChecked = false;
	}

	/**
	 * Field for field the same as MovieCollectBean, so a change to one element shape has to be
	 * repeated here if both lists should stay alike.
	 */
	public static class OtherCollectBeean {
		public String cnName;
		public String enName;
		public String cardImg;
		public String listImg;
		public String assertId;
		public String mvType;
		public int id;
		public int videoId;
		public int videoType;
		public int mvTime;
		public int year;
		public boolean isChecked = false;
	}
}
