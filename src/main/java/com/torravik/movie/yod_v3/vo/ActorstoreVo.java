/*
 * Wraps a titled, counted list of actor entries with name, role, person code and poster. The
 * nested class is static and Serializable, so the list can be serialized along with its holder.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class ActorstoreVo implements Serializable {

	private static final long serialVersionUID = 3L;
	public String title;
	public int storenum;
	public List<ActorsVo> actorsList;

	public static class ActorsVo implements Serializable {
		public int id;
		public String name;
		public String role;
		public String personCode;
		public String posterImg;
	}

}
