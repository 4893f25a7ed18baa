/*
 * Viewing history split into three sections, movie, timeShafts and others, each holding a title
 * and a list of MoviesListItem. The three section classes have the same fields but are separate
 * types, so one cannot be assigned where another is expected.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

/**
 * 该类用来封装观看记录列表中的所有数据
 */
public class SeeHistoryVo {

	public MvoieHistory movie;
	public TimeShafts timeShafts;
	public OtherHistory others;

	public static class MvoieHistory {
		public String title;
		public List<MoviesListItem> moviesList;
	}

	public static class TimeShafts {
		public String title;
		public List<MoviesListItem> moviesList;
	}

	public static class OtherHistory {
		public String title;
		public List<MoviesListItem> moviesList;
	}

	/**
	 * movieid and mvId are both commented as the movie id, but they are separate fields and this
	 * class does not keep them in step.
	 */
	public static class MoviesListItem {
		public String cnTitle;   	//中文影片名
		public String enTitle;  	//英文影片名
		public String movieUrl;		//视频地址
		public int movieid;			//影片id
		public int mvId; 			//影片id
		public String posterImg;	//海报图片
		public long registerTime;	//注册时间
		public int runTime;			//时长
		public String movieName; 	//影片名
		public int seeTime;			//观看日期 	时间戳
		public int type;			//视频源类型
		public int endpoint;		//结束点
		public int startPoint;		//开始点
		
		@Override
		public String toString() {
			return "MoviesListItem [cnTitle=" + cnTitle + ", enTitle="
					+ enTitle + ", movieUrl=" + movieUrl + ", movieid="
					+ movieid + ", mvId=" + mvId + ", posterImg=" + posterImg
					+ ", registerTime=" + registerTime + ", runTime=" + runTime
					+ ", movieName=" + movieName + ", seeTime=" + seeTime
					+ ", type=" + type + ", endpoint=" + endpoint
					+ ", startPoint=" + startPoint + "]";
		}
		
	}
}
