/*
 * Plain data holder for one collected movie with ids, names, images, year, duration, type, score
 * and online text; isChecked starts false and is the only field with an initial value.
 */
package com.torravik.movie.all.bean;

public class CollectBean {
	public int id;
	public int mvId;
	public String poster;
	public String cnName;
	public String enName;
	public int year;
	public int mvTime;
	public int collectStatus;
	public String mvType;
	public String beanScore;
	public String cardImg;
	public String listImg;
	public String online;
	public boolean isChecked = false;
}
