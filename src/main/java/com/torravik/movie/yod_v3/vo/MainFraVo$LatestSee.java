/*
 * Holds the id, title and progress text of the most recently watched movie, with a toString for
 * logging.
 */
package com.torravik.movie.yod_v3.vo;

public class MainFraVo$LatestSee{
	public String title;
	public String sawProgress;
	public int id;

	@Override
	public String toString() {
		return "LatestSee [id=" + id
				+ ", sawProgress=" + sawProgress + ", title=" + title + "]";
	}
}
