/*
 * Holds a movie package with a title, subtitle, movie count and movie list. mvnums is stored apart
 * from moviesList, so nothing ties it to the list size.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

/**@Description:电影包
 * 
 */
public class FreePackageVo implements Serializable{
	private static final long serialVersionUID = 7L;
	//电影包标题
	public String title;
	//电影包推荐语
	public String subtitle;
	//电影包电影总数
	public int mvnums;
	//电影包影片集合
	public List<MvStoreVo.MovieVo> moviesList;
	@Override
	public String toString() {
		return "FreePackageVo [title=" + title + ", subtitle=" + subtitle
				+ ", mvnums=" + mvnums + ", moviesList=" + moviesList + "]";
	}
	
	
}
