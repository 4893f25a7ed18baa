/*
 * Groups saved people into male actors, female actors and directors; each group is its own type,
 * but all share the same shape of a title plus an ActorListItem list.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class MyArtistCollectVo {
	public MaleActors maleActors;
	public FemaleActors femaleActors;
	public Directors directors;
	public static class MaleActors{
		public String title;
		public List<ActorListItem> actorList;
	}
	public static class FemaleActors{
		public String title;
		public List<ActorListItem> actorList;
	}
	public static class Directors{
		public String title;
		public List<ActorListItem> actorList;
	}
	
	public static class ActorListItem{
		public int actorId;
		public String cnName;
		public String enName;
		public String posterImg;
		public String personcode;
	}
	
}
