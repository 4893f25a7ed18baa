/*
 * Holds an actor's Chinese and English names and photo on top of the time range inherited from
 * TimePoint. Only the photo can be replaced once filled.
 */
package com.torravik.movie.v3.player.MovieInfo;

/**
 * An actor's appearance in the film: names and photo, with the TimePoint range of the scene.
 */
@SuppressWarnings("unused")
public class Actor extends TimePoint implements DisplayClip {
	private static final long serialVersionUID = 1L;
	private String cnName;// 中文名
	private String enName;// 英文名
	private String photo;// 照片

	public String getCnName() {
		return cnName;
	}

	public String getEnName() {
		return enName;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
