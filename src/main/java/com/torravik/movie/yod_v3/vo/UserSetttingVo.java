/*
 * Serializable holder that pairs a user id with six string entries for the user's personal
 * sections (achievements, stores, wants, recommendations, comments, other stores). It is filled
 * either through the seven-argument constructor or field by field after the empty one.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

/**
 * 用户信息设置
 * 
 */
public class UserSetttingVo implements Serializable {

	/**
	 * Explicit version id; serialized forms stay readable only while it stays unchanged.
	 */
	private static final long serialVersionUID = -4944978389087851887L;
	/** 用户id */
	public String userId;
	/** 我的成就 */
	public String myMvAchieve;
	/** 我的收藏 */
	public String myMvStore;
	/** 我的想看 */
	public String myMvPersonStore;
	/** 我推荐的电影 */
	public String myRecommendMv;
	/** 我的评论 */
	public String myComment;
	/** 我的其他的收藏 */
	public String myOtherStore;

	public UserSetttingVo(String userId, String myMvAchieve, String myMvStore,
			String myMvPersonStore, String myRecommendMv, String myComment, String myOtherStore) {
		this.userId = userId;
		this.myMvAchieve = myMvAchieve;
		this.myMvStore = myMvStore;
		this.myMvPersonStore = myMvPersonStore;
		this.myRecommendMv = myRecommendMv;
		this.myComment = myComment;
		this.myOtherStore = myOtherStore;
	}

	/**
	 * Leaves all seven fields null until they are assigned.
	 */
	public UserSetttingVo() {
	}

	@Override
	public String toString() {
		return "UserSetttingVo [userId=" + userId + ", myMvAchieve="
				+ myMvAchieve + ", myMvStore=" + myMvStore
				+ ", myMvPersonStore=" + myMvPersonStore + ", myRecommendMv="
				+ myRecommendMv + ", myComment=" + myComment + "]";
	}

}
