package com.torravik.movie.yod_v3.vo;

import java.util.List;

/*影单页面实体*/
public class MovieSortVo {
	/**
	 * A String, so compare it with "1" or "2", not with numbers.
	 */
	public	String orderType;//1热度,2评分
	public Pages page;//页数信息	分页信息
	public	List<MoviesList> moviesList;
	
	public static class Pages{
		public	int curPage;//当前页
		public	int totalPage;//总页数
	}
	
	public static class MoviesList{
		public	int mvId;//观看Id
		public	String cnTitle;//电影中文标题
		public	String listImg;//电影列表图
		public	String cardImg;//电影卡片图
	}
	
}
