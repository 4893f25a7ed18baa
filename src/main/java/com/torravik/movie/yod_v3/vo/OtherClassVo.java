/*
 * Holds two Strings, classtv and moviename, set by the two-argument constructor or left null by
 * the empty one.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class OtherClassVo implements Serializable{
	public  OtherClassVo(String classtv, String moviename){
		this.classtv = classtv;
		this.moviename = moviename;
	}
	
	public OtherClassVo() {
	}
	
	
	public String classtv;
	public String moviename;
}
