/*
 * Card with picture id, text, time and comment count, all private, set once in the constructor and
 * exposed only through getters.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

/**
 * 消息提醒卡片
 */
public class SplendidCardVo implements Serializable {
	private int mpicid;
	private String mtext; // 内容
	private String mtime; // 时间
	private int mpingnum; // 评论个数

	/**
	 * time comes before text in this parameter list, and both are strings, so a call that swaps
	 * them still compiles.
	 */
	public SplendidCardVo(int picid, String time, int pingnum, String text) {
		super();

		this.mpicid = picid;
		this.mtext = text;
		this.mtime = time;
		this.mpingnum = pingnum;

	}

	public int getPicid() {
		return mpicid;
	}

	public String getTime() {
		return mtime;
	}

	public String getText() {
		return mtext;
	}

	public int getPingNum() {
		return mpingnum;
	}

}
