/*
 * Holds one wanted movie: its id, cnTitle and poster image.
 */
package com.torravik.movie.yod_v3.vo;

public class MyWantsVo {
	public int mvId;
	public String cnTitle;
	public String posterImg;
}
