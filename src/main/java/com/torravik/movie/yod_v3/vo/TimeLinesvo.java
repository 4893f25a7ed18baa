/*
 * Data for one dialogue entry, stored entirely as strings, so numeric-looking values such as
 * comments, startpoint and endpoint must be parsed before any arithmetic.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

/**
 * 精彩对白内部数据类型
 */
public class TimeLinesvo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes nine string parameters in field order; because all are strings, a swapped pair still
	 * compiles, so callers must follow this order.
	 */
	public TimeLinesvo(String movieUrl, String id, String description,
			String comments, String startpoint, String endpoint,
			String aimline, String posterImg, String userComment) {
		super();
		this.movieUrl = movieUrl;
		this.id = id;
		this.description = description;
		this.comments = comments;
		this.startpoint = startpoint;
		this.endpoint = endpoint;
		this.aimline = aimline;
		this.posterImg = posterImg;
		this.userComment = userComment;
	}

	public TimeLinesvo() {
		super();
	}

	public String movieUrl;
	public String id;// 影片id
	public String description;// 影片描述
	public String comments; // 评论数
	public String startpoint;// 起始点
	public String endpoint;// 终点
	public String aimline;// 精彩对白
	public String posterImg; // 海报图片
	public String userComment; // 用户对影片的评论

}
