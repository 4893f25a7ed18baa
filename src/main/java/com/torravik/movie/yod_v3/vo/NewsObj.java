/*
 * Holds one news entry with title, subtitle, summary, poster image, link and an id kept as a
 * String, serializable with a fixed serialVersionUID of 1.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

/**
 * 新闻的封装类
 *
 */
public class NewsObj implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String title;//新闻的标题
	public String subtitle;//新闻的副标题
	public String summary;//新闻的描述
	public String posterImg;//新闻的图片的地址
	public String url;//新闻的地址
	public String Id;
	
	/**
	 * Id comes last among the six String parameters; all are assigned by position.
	 */
	public NewsObj(String title, String subtitle, String summary,
			String posterImg, String url,String Id) {
		super();
		this.title = title;
		this.subtitle = subtitle;
		this.summary = summary;
		this.posterImg = posterImg;
		this.url = url;
		this.Id = Id;
	}

	public NewsObj() {
		super();
	}
	
}
