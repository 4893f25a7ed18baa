/*
 * Quoted movie line that carries Chinese and English text on top of the timing, favourite and
 * screenshot fields it inherits from TimePoint.
 */
package com.torravik.movie.v3.player.MovieInfo;

@SuppressWarnings("unused")
public class ClassicLine extends TimePoint implements DisplayClip {

	private static final long serialVersionUID = 1L;

	private String cnLine;// 中文台词

	private String enLine;// 英文台词

	public String getCnLine() {
		return cnLine;
	}

	public void setCnLine(String cnLine) {
		this.cnLine = cnLine;
	}

	public String getEnLine() {
		return enLine;
	}

	public void setEnLine(String enLine) {
		this.enLine = enLine;
	}

	@Override
	public String getScreenShot() {
		return screenShot;
	}
}
