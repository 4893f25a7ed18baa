/*
 * Holds one page of user comments for a movie: a description and counts, a Page with paging
 * numbers, and the UserComments list. GiveAgreeVo holds the outcome of an agree or oppose action,
 * with its counts and ids as ints.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

/**
 * 
 *	电影评论
 */
public class FilmChicagoNewVo {
	public String description;
	public int commentNum;
	public int storeStatus;
	public Page page;
	public List<UserComments> list;
	public String packageId;
	/** 收藏的类型（片段 4、知识 7、台词 8） */
	public int collectType;
	/**
	 * 分页类
	 *
	 */
	public static class Page{
		public int totalPage;
		public int pageCount;
		public int curPage;
	}
	/**
	 * 评论类
	 *
	 */
	public static class UserComments{
		public int id;
		public int userid;
		public String username;
		public String score;//电影的评分
		public long comtime;
		public int agreenum;
		public String userface;//用户头像
		public String comment;//评论内容
		/**
		 * isAgree starts false for every comment until a caller sets it.
		 */
		public boolean isAgree = false;
	}
	/**@Description:赞和反对的结果
	 * 
	 */
	public static class GiveAgreeVo{
		public int type;
		public int agreeNum;
		public int status;
		public int commendid;
	}
	
}
