/*
 * Carries one comment's fields. isAgree starts false and cnTitle starts empty, and the
 * four-argument constructor sets only type, agreenum, status and commendid, leaving the rest at
 * their defaults.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class CommentVo implements Serializable {
	public boolean isAgree=false;
	public String cnTitle = "";// 中标题
	public int id;
	public String status;
	public int type;
	public String content;
	public int startpoint;
	public int agreenum;
	public String commendid;
	public CommentVo() {
	}
	public CommentVo(int type,int agreenum,String status,String commendid){
		this.type = type;
		this.agreenum = agreenum;
		this.status=status;
		this.commendid=commendid;
	}
}
