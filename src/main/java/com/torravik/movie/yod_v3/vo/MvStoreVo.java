/*
 * Holds a user's stored-movie list: a title, a count and MovieVo entries with poster, title, id,
 * score and type; both levels are Serializable with their own version ids.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

/*电影收藏数据实体*/
public class MvStoreVo implements Serializable{
	/**
	 * Changing this id makes instances serialized earlier fail to load.
	 */
	private static final long serialVersionUID = 2L;
	public String title;//标题
	public int storenum;//我的收藏个数
	public List<MovieVo> moviesList;
	public  static class MovieVo implements Serializable{
		private static final long serialVersionUID = 10L;
		public String posterImg;//电影海报
		public String cnTitle;//电影中文标题
		public int mvId;//电影Id
		public float myScore;//收藏评分
		public int agreenum;//收藏个数
		public String mvType;//电影类型
		@Override
		public String toString() {
			return "MovieVo [posterImg=" + posterImg + ", cnTitle=" + cnTitle + ", mvId=" + mvId + ", myScore="
					+ myScore + ", agreenum=" + agreenum + ", mvType=" + mvType + "]";
		}
	}
}
