/*
 * Groups three kinds of recommendation content under one title: a showcase list, critic reviews
 * split into long and short lists with a total, and user comments. Each group is a static nested
 * class pairing a title with its item list. ShowmvsItem is a separate Serializable movie card with
 * several partial constructors.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class RecommendVo {
	public String title;
	public Showmvs showmvs;
	public Professioncom professioncom;
	public Usercom usercom;
	
	public static class Showmvs{
		public String title;
		/**
		 * Elements are ArtistDetailVo.MvdataItem, not ShowmvsItem.
		 */
		public List<ArtistDetailVo.MvdataItem> list;
	}
	
	//私人推荐
	public static class ShowmvsItem implements Serializable{
		public String cnTitle;
		public int mvId;
		public String year;
		public String listImg;
		public String cardImg;
		public String posterImg;
		
		public String enTitle;
		public String beanScore;
		public String imdbScore;
		public String myscore;
		public String mvType;
		public String genre;
		/**
		 * Prints six of the twelve fields; enTitle, the three scores, mvType and genre are left
		 * out.
		 */
		@Override
		public String toString() {
			return "ShowmvsItem [cnTitle=" + cnTitle + ", mvId=" + mvId
					+ ", year=" + year + ", listImg=" + listImg + ", cardImg="
					+ cardImg + ", posterImg=" + posterImg + "]";
		}
		public ShowmvsItem(String cnTitle, int mvId, String year,
				String listImg, String cardImg, String posterImg,
				String enTitle, String beanScore, String imdbScore,
				String myscore, String mvType, String genre) {
			super();
			this.cnTitle = cnTitle;
			this.mvId = mvId;
			this.year = year;
			this.listImg = listImg;
			this.cardImg = cardImg;
			this.posterImg = posterImg;
			this.enTitle = enTitle;
			this.beanScore = beanScore;
			this.imdbScore = imdbScore;
			this.myscore = myscore;
			this.mvType = mvType;
			this.genre = genre;
		}
		/**
		 * Only cnTitle, mvId and posterImg are set; all other fields stay null.
		 */
		public ShowmvsItem(String cnTitle, int mvId, String posterImg) {
			super();
			this.cnTitle = cnTitle;
			this.mvId = mvId;
			this.posterImg = posterImg;
		}
		/**
		 * The third argument is year here, but in the four-argument overload it is listImg: new
		 * ShowmvsItem(t, 1, "a", "b") sets listImg a and cardImg b, while adding a fifth argument
		 * c shifts them so year is a, listImg b and cardImg c.
		 */
		public ShowmvsItem(String cnTitle, int mvId, String year,
				String listImg, String cardImg) {
			super();
			this.cnTitle = cnTitle;
			this.mvId = mvId;
			this.year = year;
			this.listImg = listImg;
			this.cardImg = cardImg;
		}
		public ShowmvsItem(String cnTitle, int mvId, String listImg,
				String cardImg) {
			super();
			this.cnTitle = cnTitle;
			this.mvId = mvId;
			this.listImg = listImg;
			this.cardImg = cardImg;
		}
		public ShowmvsItem() {
			super();
		}
		
	}
	
	//影评人推荐
	public static class Professioncom{
		public String title;
		public int total;
		/**
		 * longList and shortList hold the same item type; total is a separate int.
		 */
		public List<ProfessioncomItem> longList;
		public List<ProfessioncomItem> shortList;
	}
	
	public static class ProfessioncomItem{
		public int id;
		public String faceImg;
		public String title;
		public String author;
		public String resource;
		public String comment;
		public int type;
	}
	
	//用户评语
	public static class Usercom{
		public String title;
		public List<UsercomItem> list;
	}
	
	public static class UsercomItem{
        public int agreenum;
        public String comment;
        /**
         * comtime is a long while score is kept as text.
         */
        public long comtime;
        public String score;
        public String userface;
        public int userid;
        public String username;
		@Override
		public String toString() {
			return "UsercomItem [agreenum=" + agreenum + ", comment="
					+ comment + ", comtime=" + comtime + ", score=" + score
					+ ", userface=" + userface + ", userid=" + userid
					+ ", username=" + username + "]";
		}
		
	}
		
}
