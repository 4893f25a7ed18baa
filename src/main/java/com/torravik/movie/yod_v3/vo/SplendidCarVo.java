/*
 * Plain holder of picid, pinglun and moviename, built either empty or with all three values.
 */
package com.torravik.movie.yod_v3.vo;

public class SplendidCarVo {
	public int picid;
	public String pinglun;
	public String moviename;

	public SplendidCarVo(int picid, String pinglun, String moviename) {
		super();
		this.picid = picid;
		this.pinglun = pinglun;
		this.moviename = moviename;
	}

	public SplendidCarVo() {
		super();
	}

}
