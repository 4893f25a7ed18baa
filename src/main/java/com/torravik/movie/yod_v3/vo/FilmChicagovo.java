/*
 * Holds one user comment for display, with every value kept as text, the paging numbers included.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class FilmChicagovo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String userName;
	public String userHeaderUrl;
	public String userRate;
	public String commentTime;
	public String commentContent;
	public String praiseCount;
	public String id;
	public String totalPage;//总页数
	public String curPage;//当前页数
	public String userid;
	/**
	 * isArgeen is a Boolean object that starts at true; neither constructor changes it.
	 */
	public Boolean isArgeen=true;
	public FilmChicagovo() {
	}
	/**
	 * Sets seven fields; totalPage, curPage and userid stay null.
	 */
	public FilmChicagovo(String userName,
			String userHeaderUrl, String userRate, String commentTime,
			String commentContent, String praiseCount,String id) {
		super();
		this.userName = userName;
		this.userHeaderUrl = userHeaderUrl;
		this.userRate = userRate;
		this.commentTime = commentTime;
		this.commentContent = commentContent;
		this.praiseCount = praiseCount;
		this.id=id;
		
	}
	
}
