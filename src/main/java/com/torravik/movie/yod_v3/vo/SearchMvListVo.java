/*
 * Holds one page of movie search results together with optional extra sections. The three-argument
 * constructor fills only the order type, paging and result list, so freepackage, limitpackage,
 * hotMvList and weeklymv stay null until they are assigned directly. Freepackage, Limitpackage and
 * Weeklymv each pair a movie list with a count and titles, and Page carries the position within
 * the paged results. Every type here implements Serializable, so Java serialization of a filled
 * instance also needs its ShowmvsItem and ChargesVo elements to be serializable.
 */
package com.torravik.movie.yod_v3.vo;

import com.torravik.movie.yod_v3.vo.RecommendVo.ShowmvsItem;

import java.io.Serializable;
import java.util.List;

public class SearchMvListVo implements Serializable {
	
	public SearchMvListVo.Freepackage freepackage;
	public SearchMvListVo.Limitpackage limitpackage;
	public List<ShowmvsItem> hotMvList;
	public SearchMvListVo.Weeklymv weeklymv;
	public String orderType;
	public SearchMvListVo.Page page;
	public List<ShowmvsItem> moviesList;
	/**
	 * Leaves the four section fields null, so code that reads them must check for null first.
	 */
	public SearchMvListVo(String orderType, Page page,
			List<ShowmvsItem> moviesList) {
		super();
		this.orderType = orderType;
		this.page = page;
		this.moviesList = moviesList;
	}
	
	public SearchMvListVo(){}
     /**
      * Section pairing a movie list with a title, a subtitle and a count; mvnums is stored as
      * given and is not derived from moviesList.size().
      */
     public static class Freepackage implements Serializable
    {
    	public Freepackage(List<ShowmvsItem> moviesList, int mvnums,
				String subtitle, String title) {
			super();
			this.moviesList = moviesList;
			this.mvnums = mvnums;
			this.subtitle = subtitle;
			this.title = title;
		}
	
		public Freepackage(){};
		public List<ShowmvsItem> moviesList;
    	public int mvnums;
    	public String subtitle;
    	public String title;
		@Override
		public String toString() {
			return "Freepackage [moviesList=" + moviesList + ", mvnums="
					+ mvnums + ", subtitle=" + subtitle + ", title=" + title
					+ "]";
		}
    }
     /**
      * Same shape as Freepackage plus a charges list and a description; the six-argument
      * constructor is the only way to build one.
      */
     public static class Limitpackage implements Serializable
     {
    	 public Limitpackage(List<ChargesVo> chargesList,
 				String description, List<ShowmvsItem> moviesList, int mvnums,
 				String subtitle, String title) {
 			super();
 			this.chargesList = chargesList;
 			this.description = description;
 			this.moviesList = moviesList;
 			this.mvnums = mvnums;
 			this.subtitle = subtitle;
 			this.title = title;
 		}

    	 public List<ChargesVo> chargesList;
    	 public String description;
    	 public List<ShowmvsItem> moviesList;
    	 public int mvnums;
    	 public String subtitle;
    	 public String title;
     }
     /**
      * Its charges field is spelled chargeslist, unlike Limitpackage.chargesList, so code handling
      * both must use each name as declared.
      */
     public static class Weeklymv implements Serializable
     {
    	 public Weeklymv(String description, int mvnums, String title,
				List<ChargesVo> chargeslist,
				List<ShowmvsItem> moviesList) {
			super();
			this.description = description;
			this.mvnums = mvnums;
			this.title = title;
			this.chargeslist = chargeslist;
			this.moviesList = moviesList;
		}
    	 
    	public Weeklymv()
    	{
    		
    	};

		public String description;
    	public int mvnums;
    	public String title;
    	public List<ChargesVo> chargeslist;
    	public List<ShowmvsItem> moviesList;
		@Override
		public String toString() {
			return "Weeklymv [description=" + description + ", mvnums="
					+ mvnums + ", title=" + title + ", chargeslist="
					+ chargeslist + ", moviesList=" + moviesList + "]";
		}
     }
    /**
     * curPage and totalPage are stored as given with no range check, so a page of 5 with a total
     * of 3 is accepted as is.
     */
    public static class Page implements Serializable
    {
    	public Page(int curPage, int totalPage) {
			super();
			this.curPage = curPage;
			this.totalPage = totalPage;
		}
    	public Page()
    	{};
		public int curPage;
    	public int totalPage;
		@Override
		public String toString() {
			return "Page [curPage=" + curPage + ", totalPage=" + totalPage
					+ "]";
		}
    }
	@Override
	public String toString() {
		return "SearchMvListVo [freepackage=" + freepackage + ", limitpackage="
				+ limitpackage + ", hotMvList=" + hotMvList + ", weeklymv="
				+ weeklymv + ", orderType=" + orderType + ", page=" + page
				+ ", moviesList=" + moviesList + "]";
	}
    
  
}
