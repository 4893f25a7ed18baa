/*
 * Bundles the data for a personal-center screen: two count strings, a theme, user info and five
 * lists; it can be built empty or filled at once by the all-field constructor, and toString prints
 * every field.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

//MyFragment请求回来的数据
public class MyCentervo implements Serializable{

	/**
	 * Serializing an instance also serializes every non-null object it references, so each of
	 * those must be Serializable too.
	 */
	private static final long serialVersionUID = 1L;
	public String wantMovies;// 数量
	public String history;// 数量

	public ThemeVo themevo;
	public UserInfovo userInfovo;// 个人信息对象
	public List<FavoriteMoviesvo> favoriteMoviesvos;// 收藏对象
	public List<FavoriteActorsvo> favoriteActorsvos;
	public List<FavoriteLinesvo> favoriteLinesvos;
	public List<MyRecommend> myRecommends;
	public List<FocusCommentvo> focusCommentvos;

	@Override
	public String toString() {
		return "MyCentervo [wantMovies=" + wantMovies + ", history=" + history + ", themevo=" + themevo
				+ ", userInfovo=" + userInfovo + ", favoriteMoviesvos=" + favoriteMoviesvos + ", favoriteActorsvos="
				+ favoriteActorsvos + ", favoriteLinesvos=" + favoriteLinesvos + ", myRecommends=" + myRecommends
				+ ", focusCommentvos=" + focusCommentvos + "]";
	}

	public MyCentervo() {
		super();
	}

	/**
	 * Assigns the lists directly without copying, so later changes the caller makes to those lists
	 * show through this object.
	 */
	public MyCentervo(String wantMovies, String history, ThemeVo themevo, UserInfovo userInfovo,
			List<FavoriteMoviesvo> favoriteMoviesvos, List<FavoriteActorsvo> favoriteActorsvos,
			List<FavoriteLinesvo> favoriteLinesvos, List<MyRecommend> myRecommends,
			List<FocusCommentvo> focusCommentvos) {
		super();
		this.wantMovies = wantMovies;
		this.history = history;
		this.themevo = themevo;
		this.userInfovo = userInfovo;
		this.favoriteMoviesvos = favoriteMoviesvos;
		this.favoriteActorsvos = favoriteActorsvos;
		this.favoriteLinesvos = favoriteLinesvos;
		this.myRecommends = myRecommends;
		this.focusCommentvos = focusCommentvos;
	}

}
