/*
 * A recommended movie entry holding an id, titles, genre, year, several scores, images, and seen
 * and want values, all as strings. As a DisplayItem it names the view provider class that renders
 * it.
 */
package com.torravik.movie.yod_v3.vo;

import com.torravik.movie.yod_v3.display.DisplayItem;
import com.torravik.movie.yod_v3.display.ViewProvider;
import com.torravik.movie.yod_v3.provider.GuessYourFavViewProvider;

public class MainFraVo$Recommend implements DisplayItem{
	public int id;
	public String score;
	public String enTitle;
	public String cnTitle;
	public String genre;
	public String years;
	public String beanScore;
	public String imdbScore;
	public String myScore;
	public String posterImg;
	public String seen;
	public String want;
	public String listImg;

	/**
	 * Sets ten fields; seen, want and listImg stay null until they are assigned separately.
	 */
	public MainFraVo$Recommend(int id, String score, String entitle, String cntitle,
							   String genre, String years, String beanScore,
							   String imdbScore, String myScore, String posterImg) {
		super();
		this.id = id;
		this.score = score;
		this.enTitle = entitle;
		this.cnTitle = cntitle;
		this.genre = genre;
		this.years = years;
		this.beanScore = beanScore;
		this.imdbScore = imdbScore;
		this.myScore = myScore;
		this.posterImg = posterImg;
	}
	/**
	 * Leaves every field at its default, so the object can be filled one field at a time.
	 */
	public MainFraVo$Recommend() {
		super();
	}

	@Override
	public String toString() {
		return "Recommend [id=" + id + ", score=" + score + ", entitle="
				+ enTitle + ", cntitle=" + cnTitle + ", genre=" + genre
				+ ", years=" + years + ", beanScore=" + beanScore
				+ ", imdbScore=" + imdbScore + ", posterImg=" + listImg + "]";
	}
	/**
	 * Every Recommend is rendered through GuessYourFavViewProvider, whatever its field values.
	 */
	@Override
	public Class<? extends ViewProvider> getViewProviderClass() {
		return GuessYourFavViewProvider.class;
	}


}
