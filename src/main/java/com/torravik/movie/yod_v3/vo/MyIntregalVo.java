/*
 * Carries a user id with the current and exchange scores, all as plain ints.
 */
package com.torravik.movie.yod_v3.vo;

public class MyIntregalVo {
	public int userId;
	public int score;
	public int exchangeScore;
}
