/*
 * A serializable comment summary for one movie: comment text, counts held as strings, titles, the
 * movie id and a poster, with a toString that lists every field.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class MovieCommentVo implements Serializable {
	public String commentContent;
	public String timePointCount;
	public String cnTitle;
	public String enTitle;
	public String commentMvCount;
	public int mvId;
	public String posterImg;
	
	@Override
	public String toString() {
		return "MovieCommentVo [cnTitle=" + cnTitle + ", enTtile=" + enTitle
				+ ", posterImg=" + posterImg + ", commentMvCount=" + commentMvCount
				+ ",commentContent=" + commentContent + ", timePointCount="
				+ timePointCount + ", mvId=" + mvId + "]";
	}
}
