/*
 * Holds one hot movie's id, English and Chinese titles, poster, year, type and genre.
 */
package com.torravik.movie.yod_v3.vo;

public class MemberCenterNewVo$HotMovie{
	public String enTitle;
	public String posterImg;
	public String cnTitle;
	public String year;
	public String mvType;
	public String genre;
	public int mvId;
}
