package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

/*电影互动页面实体*/
public class MovieInteractVo {
	/**
	 * All nested types here are static, so they are built without a MovieInteractVo. Actorlines,
	 * Interest and Highlight have the same shape but stay distinct types.
	 */
	public static class Actorlines{//共用
		public String title;//标题
		public int total;//总数量
		public List<MovieInteractItem> list;
	}
	
	public static class Interest{//共用
		public String title;//标题
		public int total;//总数量
		public List<MovieInteractItem> list;
	}
	public static class Highlight{//共用
		public String title;//标题
		public int total;//总数量
		public List<MovieInteractItem> list;
	}
	
	public static class Exams{//共用
		public int num;//总的题目数量
		public int totalscore;//总的分数
		public int gainscore;//总的获取积分
		public String examUrl;//考试的地址
		public String beat;//是否提交了
		public int correct;//正确个数
		public int usetime;//用时多久（秒）
		public int join;//challenge（1，0   1为参加考试）
	}
	
	public static class MovieInteractItem implements Serializable{//共用
		public int id;//浏览项的ID
		public String title;//主标题
		public String posterImg;//图片
		public int startPoint;//开始位置（秒）
		/**
		 * Spelled endpoint, not endPoint as in MovieDetailNewVo items. Code matching fields by
		 * name must use this spelling.
		 */
		public int endpoint;//结束位置（秒）
		public int comments;//评论数
	}

	
	public String title;//标题
	public Actorlines actorlines;
	public Highlight highlight;//高光
	public Interest interest;//彩蛋
	public Exams exams;//考试
	
}
