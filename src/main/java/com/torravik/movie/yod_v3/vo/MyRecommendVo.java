/*
 * Carries a titled list of movies with an int storenum; the list element type is the same one
 * PersonalCenterVo.hotMvList uses.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class MyRecommendVo implements Serializable{
	public String title;
	public int storenum;
	public List<MvStoreVo.MovieVo> moviesList;
	/**我的推荐的serialVersionUID**/
	private static final long serialVersionUID = 5L;
	/**
	 * moviesList is printed through the list's own toString, which calls each MovieVo's toString.
	 */
	@Override
	public String toString() {
		return "MyRecommendVo [title=" + title + ", storenum=" + storenum
				+ ", moviesList=" + moviesList + "]";
	}
	
}
