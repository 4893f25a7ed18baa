/*
 * Holds one movie entry with its id, title, poster, type and free-status fields.
 */
package com.torravik.movie.yod_v3.vo;

public class MainFraVo$SingleMovie{
	public int freeMvsStatus;
	public int mvId;
	public String cnTitle;
	/**
	 * Starts at -1 rather than 0, so a label that was never assigned can be told apart from a 0.
	 */
	public int freeLabel = -1;
	public String posterImg;
	public String mvType;
	@Override
	public String toString() {
		return "SingleMovie [mvId=" + mvId + ", cnTitle=" + cnTitle
				+ ", posterImg=" + posterImg
				+ ", freeMvsStatus=" + freeMvsStatus + ", freeLabel="
				+ freeLabel + ", mvType=" + mvType + "]";
	}
}
