/*
 * Holds a user's score, coupon counts and status, the movie type, user type, and rental prices.
 * These are read as a whole rather than built through a constructor.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class CheckChargeVo implements Serializable {
	private static final long serialVersionUID = 1L;

	public int score;
	public int couponNum;
	public int couponExcahangeStatus;
	public String mvType;

	public int userType; // 用户身份

	public int free;// 帧免费价格
	public int chargeweek; // 周租金
	public int chargemonth; // 月租金
	public String pointprice;// 帧点值
	/**
	 * A string, like pointprice, rather than an int like the other prices.
	 */
	public String specialpointprice;

}
