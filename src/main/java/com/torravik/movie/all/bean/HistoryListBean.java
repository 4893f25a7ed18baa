/*
 * Holds watch records split into movieRecord and otherRecord lists whose element classes declare
 * identical fields, including leftTime and seeTime ints.
 */
package com.torravik.movie.all.bean;

import java.util.List;

public class HistoryListBean {

	public List<MovieRecordBean> movieRecord;

	public List<OtherRecordBean> otherRecord;

	public static class MovieRecordBean {
		public String cnName;
		public String enName;
		public String cardImg;
		public String listImg;
		public String assertId;
		public int id;
		public int videoId;
		public int videoType;
		public int leftTime;
		public int seeTime;
		/**
		 * Only isChecked has an initial value, false, so each new record starts unselected.
		 */
		public boolean isChecked = false;
	}

	/**
	 * Same fields as MovieRecordBean but a distinct type, so one cannot be passed where the other
	 * is expected.
	 */
	public static class OtherRecordBean {
		public String cnName;
		public String enName;
		public String cardImg;
		public String listImg;
		public String assertId;
		public int id;
		public int videoId;
		public int videoType;
		public int leftTime;
		public int seeTime;
		public boolean isChecked = false;

	}
}
