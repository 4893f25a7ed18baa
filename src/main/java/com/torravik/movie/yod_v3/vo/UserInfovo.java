/*
 * Plain serializable holder for one user's profile, reward points and viewing counts, all kept in
 * public fields with no checks. The fifteen-argument constructor fills every field except token,
 * fetchUserInfo and giveDays, which callers must assign directly. The empty constructor leaves
 * every field at its default: null strings and zero ints. toString prints every field, the token
 * included, so a logged instance shows it.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

/**
 * 用户的具体信息
 */
public class UserInfovo implements Serializable{

	/**
	 * Fixed stream version: serialized instances keep loading only while this value stays the same
	 * and field changes stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	public String token;
	public String fetchUserInfo;
	/**昵称*/
	public String nickname;
	/**简介*/
	public String signature;
	/**喜欢的电影类型*/
	public String hobby;
	/**用户头像*/
	public String thumbnail;
	/**看过的电影数量*/
	public String watchedMovies;
	/**看过的时长*/
	public String watchedTime;

	/**用户id*/
	 public String userid;
	 /**用户类型*/
	 public String userType;
	 /*徽章*/
	 public String badge;
	 /**注册时奖励积分*/
	 public String registerFavor;
	 /**登录奖励积分*/
	 public String loginFavor;
	 /**当前积分*/
	 public String nowScore;
	 /**看过的多少部*/
	 public String seehistory;
	 /**想看多少部*/
	 public String mywant;

	 /**
	  * status and giveDays are ints while the counts and scores above are Strings, so those counts
	  * arrive as text and need parsing before any arithmetic.
	  */
	 public int status;
	 /**
	  * No constructor parameter sets this; it stays 0 unless assigned afterwards.
	  */
	 public int giveDays;

	public UserInfovo(String nickname, String signature, String hobby,
			String thumbnail, String watchedMovies, String watchedTime,
			String userid, String userType, String badge, String registerFavor,
			String loginFavor, String nowScore, String seehistory,
			String mywant, int status) {

		this.nickname = nickname;
		this.signature = signature;
		this.hobby = hobby;
		this.thumbnail = thumbnail;
		this.watchedMovies = watchedMovies;
		this.watchedTime = watchedTime;
		this.userid = userid;
		this.userType = userType;
		this.badge = badge;
		this.registerFavor = registerFavor;
		this.loginFavor = loginFavor;
		this.nowScore = nowScore;
		this.seehistory = seehistory;
		this.mywant = mywant;
		this.status = status;
	}
	public UserInfovo(){
		
	}

	@Override
	public String toString() {
		return "UserInfovo [token=" + token + ", fetchUserInfo="
				+ fetchUserInfo + ", nickname=" + nickname + ", signature="
				+ signature + ", hobby=" + hobby + ", thumbnail=" + thumbnail
				+ ", watchedMovies=" + watchedMovies + ", watchedTime="
				+ watchedTime + ", userid=" + userid + ", userType=" + userType
				+ ", badge=" + badge + ", registerFavor=" + registerFavor
				+ ", loginFavor=" + loginFavor + ", nowScore=" + nowScore
				+ ", seehistory=" + seehistory + ", mywant=" + mywant
				+ ", status=" + status + ", giveDays=" + giveDays + "]";
	}

}
