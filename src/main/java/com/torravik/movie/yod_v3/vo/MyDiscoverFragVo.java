/*
 * Carries four arrays of discovery tags: effect, award, genre type and hot.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class MyDiscoverFragVo implements Serializable {

	private static final long serialVersionUID = 1L;
	public String[] effect; //绚酷  效果
	public String[] award;// 奥斯卡获奖
	public String[] type;//电影类型
	public String[] hot;//热门

}
