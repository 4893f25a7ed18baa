/*
 * Holds one page of a user's comments: a title, a count, the comment entries and paging info.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class MyCommentVo implements Serializable {

	private static final long serialVersionUID = 6L;

	public String title;// 标题
	public int storenum;// 我的评论个数
	public List<MovieCommentVo> moviesList;
	/**
	 * Page is a non-static inner class, so constructing one needs an enclosing MovieDetailNewVo
	 * instance.
	 */
	public MovieDetailNewVo.Page page;// 页数信息  分页信息

	public MyCommentVo() {
		super();
	}

	@Override
	public String toString() {
		return "MyCommentVo [title=" + title + ", storenum=" + storenum + ", moviesList=" + moviesList + ", page="
				+ page + "]";
	}
	
	
}
