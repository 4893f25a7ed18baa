/*
 * Mutable record for one entry of a comment list: movie titles, poster and id, plus the comment
 * text, its agree count and flag, and related counts; every field starts at its default.
 */
package com.torravik.movie.yod_v3.vo;

/**
 * 关注看片linearlayout 评论列表
 * 
 *
 */
public class WatchingFocusCommVo{

	public int agreenum;
	public String cnTitle;
	/**评论的个数*/
	public int comNum;
	public String commentMvCount;
	public String content;
	public String enTitle;
	public int id;
	public boolean isAgree;
	public int mvId;
	public String posterImg;
	public long startpoint;
	public String timePointCount;
	public int type;
	
	
	
}
