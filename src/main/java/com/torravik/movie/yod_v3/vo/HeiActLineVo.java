/*
 * Holds one line entry with start and end points, a poster image and an id; the constructor takes
 * endPoint before startPoint.
 */
package com.torravik.movie.yod_v3.vo;

public class HeiActLineVo {
	public int endPoint;
	public int startPoint;
	public String psterImg;
	public int  id;
	public HeiActLineVo(int endPoint, int startPoint, String psterImg,int id) {
		super();
		this.endPoint = endPoint;
		this.startPoint = startPoint;
		this.psterImg = psterImg;
		this.id = id;
	}
}
