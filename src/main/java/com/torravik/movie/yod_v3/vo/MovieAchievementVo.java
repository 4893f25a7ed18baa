/*
 * A serializable movie record with ids, titles, scores, images, colours, comment and like counts,
 * and int seen and want values.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class MovieAchievementVo implements Serializable {
	public int sotre;
	public String beanScore;
	public String enTitle;
	public String myScore;
	public String cardImg;
	public int comNum;
	public String genre;
	public int mvstatus;
	public int seen;							//是否看过
	public String fontColor;
	public String imdbScore;
	public int mvId;
	public int want;							//是否想看
	public String listImg;
	public String movieColor;
	public int agreenum;						//点赞数
	public String cnTitle;
	public int id;
	public String userop;
	
}
