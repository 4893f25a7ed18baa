/*
 * Collects the sections of one main-screen response: classic lines, the latest watched movie, main
 * areas, news, selections, single movies and a recommendation. toString caps mainArea, news,
 * selections and singleMovies at their first ten entries and prints null for a missing list.
 * classicLines is printed in full.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class MainFraVo {
	public List<ClassicLinesVo> classicLines;
	public MainFraVo$LatestSee latestSee;
	public List<MainFraVo$MainArea> mainArea;
	public List<News> news;
	public List<Selection> selections;
	public List<MainFraVo$SingleMovie> singleMovies;
	public MainFraVo$Recommend recommend;
	
	@Override
	public String toString() {
		return "MainFraVo [classicLines=" + classicLines + ", latestSee="
				+ latestSee + ", mainArea="
				+ (mainArea!=null ? mainArea.subList(0, Math.min(mainArea.size(), 10)) : null)
				+ ", news="	+ (news!=null ? news.subList(0, Math.min(news.size(), 10)) : null)
				+ ", selections="+ (selections!=null ? selections.subList(0, Math.min(selections.size(), 10)) : null) + ", singleMovies="
				+ (singleMovies!=null ? singleMovies.subList(0, Math.min(singleMovies.size(), 10)) : null) + ", recommend="
				+ recommend + "]";
	}
}
