/*
 * Holds a user's grade state for one movie; the scores start as "0".
 */
package com.torravik.movie.yod_v3.parser;

/**
 * 用户对一部影片的评分（CheckMyGradeMv.do）：isGrade 1 = 评过，三项得分 2-10。
 */
public class GradeInfo {
	public int isGrade;
	public String storyScore = "0";
	public String actScore = "0";
	public String musicScore = "0";
}
