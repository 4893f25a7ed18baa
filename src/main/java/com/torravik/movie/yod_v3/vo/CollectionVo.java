/*
 * Holds a movie's collection page as plain public fields: a title plus eight sections, each a
 * small holder with its own title, a total and a list. Six sections list CollectionsItem entries,
 * the awards section lists CollectionsDemo entries, and the staff section lists
 * ActorstoreVo.ActorsVo entries. Code that fills or reads a section must use that section's
 * element type. Nothing is computed here; callers set and read every field directly.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class CollectionVo {
	public String title;
	public BackReport backReport;//幕后花絮
	public Trailer trailer;//预告片
	public StagePhotoes stagePhotoes;//剧照
	public Wallpapers wallpapers;//宣传海报
	public OfficialPosters officialPosters;//官方海报
	public Expressions expressions;//表情包
	public Awards awards;//获奖情况
	public Employees employees;//演职人员
	/**
	 * One entry type used by six of the section lists; toString prints all six of its fields,
	 * which helps when logging parsed data.
	 */
	public static class CollectionsItem{
		public String movieUrl;
		public String name;
		public String role;
		public String personCode;
		/**
		 * 图片名称
		 */
		public String posterImg;
		public int id;
		@Override
		public String toString() {
			return "CollectionsItem [id=" + id + ", movieUrl=" + movieUrl
					+ ", name=" + name + ", posterImg=" + posterImg
					+ ", personCode=" + personCode + ", role=" + role + "]";
		}
	}
	public static class CollectionsDemo{
		public String title;
		public String subtitle;
		public String type;
		@Override
		public String toString() {
			return "CollectionsDemo [subtitle=" + subtitle + ", title=" + title
					+ ", type=" + type + "]";
		}
	}
	public static class BackReport{
		public String title;
		/**
		 * total is stored apart from list, so nothing here makes it equal to list.size().
		 */
		public int total;
		public List<CollectionsItem> list ;
	}
	public static class Trailer{
		public String title;
		public int total;
		public List<CollectionsItem> list ;
	}
	public static class StagePhotoes{
		public String title;
		public int total;
		public List<CollectionsItem> list ;
	}
	public static class Wallpapers{
		public String title;
		public int total;
		public List<CollectionsItem> list ;
	}
	public static class OfficialPosters{
		public String title;
		public int total;
		public List<CollectionsItem> list ;
	}
	public static class Expressions{
		public String title;
		public int total;
		public List<CollectionsItem> list ;
	}
	public static class Awards{
		public String title;
		public int total;
		public List<CollectionsDemo> list ;
	}
	public static class Employees{
		public String title;
		public int total;
		public List<ActorstoreVo.ActorsVo> list ;
	}
}
