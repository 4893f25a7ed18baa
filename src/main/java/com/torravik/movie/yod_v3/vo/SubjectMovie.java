/*
 * Card data for one movie in a topic: display colors, large and small image paths, names, type,
 * actors, scores and year, plus a cached Bitmap, a cached Drawable and a default drawable id for
 * the UI. The three constructors fill different subsets and leave the rest null or zero, so a
 * reader must know which one built the instance. Every field is public, and some of them also have
 * getters and setters.
 */
package com.torravik.movie.yod_v3.vo;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

/**
 * 专题精彩名片实体对象
 */
public class SubjectMovie implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public String bgColor;  //背景颜色
	public String textColor; //文字颜色
	public String mvFilePathBig; //大图地址
	public String mvFilePath; //小图地址
	public String mvCnName; //影片名称
	public String enTitle;  //英文名称
	public String type;     //影片类型
	public String actors;   //主演
	
	public String mvId;     //影片id
	public String imdbScore; //IMDB 评分
	public String myScore;   //影迷评分
	public String beanScore; //豆瓣评分
	
	public Bitmap image; //缓存封面图片
	public Drawable drawable; //缓存drawable
	public int drawableId; // 默认图片id
	public String  years; //年份
	/**
	 * Stays 0 unless setSortType is called, because no constructor sets it.
	 */
	public int sortType=0;  //排序依据标志
	
	public SubjectMovie() {}
	
	public SubjectMovie(String mvCnName, String enTitle,String type, String actors) {
		super();
		this.mvCnName = mvCnName;
		this.enTitle = enTitle;
		this.type = type;
		this.actors = actors;
	}

	/**
	 * Only this constructor sets years and mvType; type, enTitle, actors and all scores are left
	 * null.
	 */
	public SubjectMovie(String mvFilePathBig, String mvFilePath, String mvCnName, String mvId, String years,String mvType) {
		super();
		this.mvFilePathBig = mvFilePathBig;
		this.mvFilePath = mvFilePath;
		this.mvCnName = mvCnName;
		this.mvId = mvId;
		this.years=years;
		this.mvType=mvType;
	}


	/**
	 * Fills type rather than mvType, so getMvType returns null for objects built here, and
	 * beanScore is left null.
	 */
	public SubjectMovie(String mvFilePathBig, String mvFilePath, 
			String mvCnName, String enTitle, String type, String mvId, String imdbScore, String myScore) {
		super();
		this.mvFilePathBig = mvFilePathBig;
		this.mvFilePath = mvFilePath;
		this.mvCnName = mvCnName;
		this.enTitle = enTitle;
		this.type = type;
		this.mvId = mvId;
		this.imdbScore = imdbScore;
		this.myScore = myScore;
	}
	
	/**
	 * Distinct from type: the four- and eight-argument constructors fill type, the six-argument
	 * one fills mvType, and getType and getMvType read them separately.
	 */
	public String mvType; //影片类型
	
	


	public String getMvType() {
		return mvType;
	}

	public void setMvType(String mvType) {
		this.mvType = mvType;
	}

	@Override
	public String toString() {
		return "SubjectMovie [bgColor=" + bgColor + ", textColor=" + textColor
				+ ", mvFilePathBig=" + mvFilePathBig + ", mvFilePath="
				+ mvFilePath + ", mvCnName=" + mvCnName + ", enTitle="
				+ enTitle + ", type=" + type + ", actors=" + actors + ", mvId="
				+ mvId + ", imdbScore=" + imdbScore + ", myScore=" + myScore
				+ ", beanScore=" + beanScore + ", image=" + image
				+ ", drawable=" + drawable + ", drawableId=" + drawableId
				+ ", years=" + years + ", sortType=" + sortType + "]";
	}

	public int getSortType() {
		return sortType;
	}

	public void setSortType(int sortType) {
		this.sortType = sortType;
	}

	public String getYears() {
		return years;
	}

	public void setYears(String years) {
		this.years = years;
	}
	
	public String getEnTitle() {
		return enTitle;
	}

	public void setEnTitle(String enTitle) {
		this.enTitle = enTitle;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getActors() {
		return actors;
	}

	public void setActors(String actors) {
		this.actors = actors;
	}

	/**
	 * Static accessor for the fixed serialVersionUID of 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getMvFilePath() {
		return mvFilePath;
	}

	public void setMvFilePath(String mvFilePath) {
		this.mvFilePath = mvFilePath;
	}

	public String getMvCnName() {
		return mvCnName;
	}

	public void setMvCnName(String mvCnName) {
		this.mvCnName = mvCnName;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public Drawable getDrawable() {
		return drawable;
	}

	public void setDrawable(Drawable drawable) {
		this.drawable = drawable;
	}
	
	
}
