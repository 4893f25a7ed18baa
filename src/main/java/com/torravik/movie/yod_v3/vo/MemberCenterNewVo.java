/*
 * Pairs a title with the member model that holds the charge options and hot movies.
 */
package com.torravik.movie.yod_v3.vo;

public class MemberCenterNewVo {
	public String title;
	public MemberCenterNewVo$MemberModel memberModel;
}
