/*
 * One topic's display data: colors, background image, titles, a movie count kept as a string, and
 * the SubjectMovie cards the topic contains. The no-argument constructor leaves everything null.
 * The full constructor copies all eight values and stores the list reference as given.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

/**
 * 专题影片展示类  用于封装一个专题下   所有精彩名片（即一个专题下所有的影片并拿去其中的一部分信息  不包括剧情 简介之类的）
 */
public class SubjectMovieDetail {
	public String titleColor; //标题颜色
	public String subtitleColor; 
	public String mainColor;
	public String backgroundImage;
	public String title;
	public String subtitle;  //副标题
	/**
	 * Kept as text and independent of subjectMovies.size(); nothing checks the two against each
	 * other.
	 */
	public  String movieCount;  //影片总数
	public List<SubjectMovie> subjectMovies;

	public SubjectMovieDetail() {}
	
	public SubjectMovieDetail(String titleColor, String subtitleColor, String mainColor, String backgroundImage,
			String title, String subtitle, String movieCount, List<SubjectMovie> subjectMovies) {
		super();
		this.titleColor = titleColor;
		this.subtitleColor = subtitleColor;
		this.mainColor = mainColor;
		this.backgroundImage = backgroundImage;
		this.title = title;
		this.subtitle = subtitle;
		this.movieCount = movieCount;
		this.subjectMovies = subjectMovies;
	}
	@Override
	public String toString() {
		return "SubjectMovieDetail [titleColor=" + titleColor + ", subtitleColor=" + subtitleColor + ", mainColor="
				+ mainColor + ", backgroundImage=" + backgroundImage + ", title=" + title + ", subtitle=" + subtitle
				+ ", subjectMovies=" + subjectMovies + "]";
	}
	
	
}
