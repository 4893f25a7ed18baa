/*
 * Describes one viewed movie: id, names, viewing-time strings, poster and drawable id.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

//纪录相关模块对应的数据实体对象类
public class MyHistoryvo  implements Serializable{
	private static final long serialVersionUID = 1L;
	public int movieId;
	public String filmNameCH;
	public String filmNameEN;
	public String whenSee;
	public String durationSee;
	public String totalSee;
	public String posterUrl;
	public int drawableId;

	public MyHistoryvo() {
		super();
	}

	/**
	 * Leaves posterUrl null and drawableId 0, so callers set them afterwards, the id through
	 * setDrawableId.
	 */
	public MyHistoryvo(int movieId, String filmNameCH, String filmNameEN, String whenSee, String durationSee,
			String totalSee) {
		super();
		this.movieId = movieId;
		this.filmNameCH = filmNameCH;
		this.filmNameEN = filmNameEN;
		this.whenSee = whenSee;
		this.durationSee = durationSee;
		this.totalSee = totalSee;
	}

	/**
	 * drawableId is also public; these accessors read and write the same field.
	 */
	public int getDrawableId() {
		return drawableId;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

}
