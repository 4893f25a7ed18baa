/*
 * Holds one artist entry for a movie with a name and role, plus an optional movie id, type, poster
 * and drawable id.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class FilmArtistWordRecommend implements Serializable {
	private static final long serialVersionUID = 1L;
	public String name;
	public String role;
	public String mvId;
	
	public String mvType;//用于判断是否显示经典桥段或电影评论
	public String posterImg;//图片
	
	/**  角色图片 */
	public int drawableId;
	
	
	public int getDrawableId() {
		return drawableId;
	}
	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}
	public FilmArtistWordRecommend() {
		super();
	}
	
	/**
	 * Sets only role and name; mvId, mvType and posterImg stay null and drawableId stays 0.
	 */
	public FilmArtistWordRecommend(String role, String name) {
		super();
		this.role = role;
		this.name = name;
	}
	public FilmArtistWordRecommend(String role, String name,String posterImg,String mvId) {
		super();
		this.role = role;
		this.name = name;
		this.posterImg=posterImg;
		this.mvId=mvId;
	}
	/**
	 * getTitle returns role and getContent returns name, so code asking for a title and content
	 * gets the role and the name.
	 */
	public String getTitle() {
		return role;
	}
	public String getContent() {
		return name;
	}
	
	
}
