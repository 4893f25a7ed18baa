/*
 * Holds one main-area entry: a type code, large and small images, a title and subtitle, a type
 * label, and data with a data URL, all printed by toString.
 */
package com.torravik.movie.yod_v3.vo;

public class MainFraVo$MainArea{
	public int type;
	public String bigImg;
	public String data;
	public String smallImg;
	public String subtitle;
	public String title;
	public String typeLabel;
	public String dataUrl;

	@Override
	public String toString() {
		return "MainArea [type=" + type + ", bigImg=" + bigImg + ", data="
				+ data + ", smallImg=" + smallImg + ", subtitle="
				+ subtitle + ", title=" + title + ", typeLabel="
				+ typeLabel + ", dataUrl=" + dataUrl + "]";
	}
}
