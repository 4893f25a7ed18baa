/*
 * Event copy of a themed movie collection: colours, background image, titles, the movie count and
 * the list of SubjectMovie entries. It can be filled from a SubjectMovieDetail, from eight
 * separate values, or left empty.
 */
package com.torravik.movie.all.event;

import com.torravik.movie.all.bean.SubjectMovie;
import com.torravik.movie.all.bean.SubjectMovieDetail;

import java.util.List;

public class MovieListEvent {
	public String titleColor;
	public String subtitleColor;
	public String mainColor;
	public String backgroundImage;
	public String title;
	public String subtitle;
	public String movieCount;// 电影数量
	public List<SubjectMovie> subjectMovies;// 主题集下电影

	/**
	 * Copies all eight fields from subjectMovieDetail; the subjectMovies list reference is shared,
	 * not duplicated, and a null argument throws NullPointerException on the first field read.
	 */
	public MovieListEvent(final SubjectMovieDetail subjectMovieDetail) {
		this.titleColor = subjectMovieDetail.titleColor;
		this.subtitleColor = subjectMovieDetail.subtitleColor;
		this.mainColor = subjectMovieDetail.mainColor;
		this.backgroundImage = subjectMovieDetail.backgroundImage;
		this.title = subjectMovieDetail.title;
		this.subtitle = subjectMovieDetail.subtitle;
		this.movieCount = subjectMovieDetail.movieCount;
		this.subjectMovies = subjectMovieDetail.subjectMovies;
	}

	/**
	 * Output starts with the SubjectMovieDetail label and lists every field except movieCount.
	 */
	@Override
	public String toString() {
		return "SubjectMovieDetail [titleColor=" + titleColor + ", subtitleColor=" + subtitleColor + ", mainColor=" + mainColor + ", backgroundImage="
				+ backgroundImage + ", title=" + title + ", subtitle=" + subtitle + ", subjectMovies=" + subjectMovies + "]";
	}

	/**
	 * Arguments map one to one onto the fields in declaration order.
	 */
	public MovieListEvent(final String titleColor, final String subtitleColor, final String mainColor, final String backgroundImage, final String title,
			final String subtitle, final String movieCount, final List<SubjectMovie> subjectMovies) {
		this.titleColor = titleColor;
		this.subtitleColor = subtitleColor;
		this.mainColor = mainColor;
		this.backgroundImage = backgroundImage;
		this.title = title;
		this.subtitle = subtitle;
		this.movieCount = movieCount;
		this.subjectMovies = subjectMovies;
	}

	/**
	 * Leaves every field null for callers that assign them afterwards.
	 */
	public MovieListEvent() {
		super();
	}

}
