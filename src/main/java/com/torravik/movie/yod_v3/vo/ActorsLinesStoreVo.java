/*
 * Models a titled group of actor line entries with a count, each entry carrying its own name,
 * type, poster, content title and count. Both levels are Serializable, and the nested class is
 * static so entries exist without an outer object.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class ActorsLinesStoreVo implements Serializable {

	private static final long serialVersionUID = 4L;
	public String title;
	public int storenum;
	public List<ActorsLinesVo> actorsLinesList;

	public static class ActorsLinesVo implements Serializable {
		private static final long serialVersionUID = 6554984502061629157L;
		public int id;
		public String name;
		public String type;
		public String posterImg;
		public String contentTitle;
		public int storeNum;
	}

}
