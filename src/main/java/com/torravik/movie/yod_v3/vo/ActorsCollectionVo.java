/*
 * Nests a titled list of actor entries under a single field. Both inner classes are non-static, so
 * creating one needs an enclosing ActorsCollectionVo instance.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class ActorsCollectionVo {
	
	public MaleActors maleActors;

	public class MaleActors {
		public String title;
		public List<ActiorNewList> actorList;
	}

	public class ActiorNewList {
		public int actorId;
		public String cnName;
		public String enName;
		public String personcode;
		public String posterImg;
		
		public String representative;

	}
}
