/*
 * Holds a credit-exchange listing: an id, a score and a list of MovieListItems, each with its own
 * title, id, poster and score. Fields are public and also have plain getters and setters, so both
 * ways of access reach the same values.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class ExchangeMovieVo {
	//积分兑换中心
	public int exchangeScore;
	public int id;
	
	/**
	 * setMovieList stores the given list reference itself, so later changes the caller makes to
	 * that list show through getMovieList.
	 */
	public List<MovieListItems> movieList;

	public int getExchangeScore() {
		return exchangeScore;
	}

	public void setExchangeScore(int exchangeScore) {
		this.exchangeScore = exchangeScore;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public List<MovieListItems> getMovieList() {
		return movieList;
	}

	public void setMovieList(List<MovieListItems> movieList) {
		this.movieList = movieList;
	}

	public static class MovieListItems{
		
		public String cnTitle;
		public int mvid;
		public String posterImg;
		/**
		 * Each item's exchangeScore is separate from the outer exchangeScore; nothing here keeps
		 * the two equal.
		 */
		public int exchangeScore;
		public String getCnTitle() {
			return cnTitle;
		}
		public void setCnTitle(String cnTitle) {
			this.cnTitle = cnTitle;
		}
		public int getMvid() {
			return mvid;
		}
		public void setMvid(int mvid) {
			this.mvid = mvid;
		}
		public String getPosterImg() {
			return posterImg;
		}
		public void setPosterImg(String posterImg) {
			this.posterImg = posterImg;
		}
		public int getExchangeScore() {
			return exchangeScore;
		}
		public void setExchangeScore(int exchangeScore) {
			this.exchangeScore = exchangeScore;
		}
	}
}
