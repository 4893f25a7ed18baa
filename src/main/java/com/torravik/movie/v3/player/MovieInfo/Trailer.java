/*
 * Trailer entry with an id, a screenshot and a video address, shown through DisplayClip. It has
 * the same shape as Titbit and, since it does not extend TimePoint, carries no timing.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Trailer implements DisplayClip, Serializable {

	private static final long serialVersionUID = 1L;
	private String id;// TvMv的ID
	private String screenShot;// 截图
	private String videoUrl;// 预告片视频地址

	@Override
	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public String getScreenShot() {
		return screenShot;
	}

	public void setScreenShot(String screenShot) {
		this.screenShot = screenShot;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
}
