/*
 * Gathers the data for a personal centre in one Serializable object: profile fields such as
 * nickname, signature, sex and score, counters for watched, history and wanted items, and nested
 * blocks for stored actors and lines, comments, recommendations, packages, a theme and hot movies.
 * The nested blocks are other value classes that this class only references, and toString walks
 * them by calling each one's toString.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class PersonalCenterVo implements Serializable{

	private static final long serialVersionUID = 1L;
	public int userid;
    public int userType;
    public String badge;
    public int registerFavor;
    public int loginFavor;
    public int nowScore;
    public String username;//昵称
    public String signature;
    public String hobby;
    public String face;
    public int  haveSee;
    /**
     * seeTime is a long while the other counters are ints.
     */
    public long  seeTime;
    public int seehistory;
    public int mywant;
    public String explain1;
    public String explain2;
    public int sex;//性别
    
    public ActorstoreVo actorstore;
    public MyCommentVo myComment;
    public MyRecommendVo myRecommend;
    
    public FreePackageVo freepackage;//免费体验包
    public LimitPackageVo limitpackage;//限免包
    
    /**
     * weeklymv reuses LimitPackageVo, the same type as limitpackage.
     */
    public LimitPackageVo weeklymv;

    public ThemeVo theme;
    public List<MvStoreVo.MovieVo> hotMvList;
    
    public ActorsLinesStoreVo actorsLinestore;
    public MvStoreVo mvstore;

	/**
	 * Prints every field except explain1, explain2 and sex; nested values appear through their own
	 * toString, and a null one prints as null.
	 */
	@Override
	public String toString() {
		return "PersonalCenterVo [userid=" + userid + ", userType=" + userType
				+ ", badge=" + badge + ", registerFavor=" + registerFavor
				+ ", loginFavor=" + loginFavor + ", nowScore=" + nowScore
				+ ", username=" + username + ", signature=" + signature
				+ ", hobby=" + hobby + ", face=" + face + ", haveSee="
				+ haveSee + ", seeTime=" + seeTime + ", seehistory="
				+ seehistory + ", mywant=" + mywant + ", theme=" + theme
				+ ", mvstore=" + mvstore + ", actorstore=" + actorstore
				+ ", actorsLinestore=" + actorsLinestore + ", myRecommend="
				+ myRecommend + ", myComment=" + myComment + ", freepackage="
				+ freepackage + ", limitpackage=" + limitpackage
				+ ", weeklymv=" + weeklymv + ", hotMvList=" + hotMvList + "]";
	}

}
