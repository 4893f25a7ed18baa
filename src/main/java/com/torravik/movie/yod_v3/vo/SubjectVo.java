/*
 * Summary of a topic: status, film count, title, intro, colors, cover tone and poster, all as
 * strings. Its only constructor sets id, countFilm, subjecTitle, subjecIntro and posterImg, so
 * status, the two colors and peise stay null until assigned.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class SubjectVo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String status;  //状态
	public String countFilm; //影片总数
	public String subjecTitle; //专题标题
	public String subjecIntro; //专题简介
	public String subtitleColor;//副标题颜色
	public String titleColor;//标题颜色
	public String peise;//封面主色调
	public String posterImg; //海报图片
	
	public String id;
			
	public String getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public String getSubtitleColor() {
		return subtitleColor;
	}

	public void setSubtitleColor(String subtitleColor) {
		this.subtitleColor = subtitleColor;
	}

	public String getCountFilm() {
		return countFilm;
	}

	public String getSubjecTitle() {
		return subjecTitle;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSubjecIntro() {
		return subjecIntro;
	}

	/**
	 * id is the first argument but is assigned late; all five are strings, so a call with the
	 * arguments in the wrong order still compiles.
	 */
	public SubjectVo(String id, String countFilm, String subjecTitle, String subjecIntro,String posterImg) {
		super();
		this.countFilm = countFilm;
		this.subjecTitle = subjecTitle;
		this.subjecIntro = subjecIntro;
		this.id=id;
		this.posterImg=posterImg;
	}
}
