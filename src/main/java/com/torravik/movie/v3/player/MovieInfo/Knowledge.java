/*
 * Adds a title and body text to the time range inherited from TimePoint. Neither has a setter in
 * this class.
 */
package com.torravik.movie.v3.player.MovieInfo;

/**
 * A piece of fun knowledge (趣味知识) tied to a TimePoint range of the film.
 */
@SuppressWarnings("unused")
public class Knowledge extends TimePoint implements DisplayClip {
	private static final long serialVersionUID = 1L;
	private String title;// 标题
	private String content;// 内容

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}
}
