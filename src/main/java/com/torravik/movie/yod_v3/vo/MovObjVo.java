/*
 * A Serializable movie summary with public fields; the fixed serialVersionUID keeps its serialized
 * form stable while the fields stay the same.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

/**
 * 购买信息里的影片（id、中英文名、年份、列表图）。
 */
public class MovObjVo implements Serializable {
	private static final long serialVersionUID = 1L;
	public int id;
	public String cnTitle;
	public String enTitle;
	public String years;
	public String listImg;
}
