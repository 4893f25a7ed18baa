/*
 * Describes one movie in a subject list: poster paths, names, type, actors, id, year, scores,
 * colours and an optional in-memory image. It is Serializable, and its constructors fill different
 * subsets of the string fields. Getters and setters wrap some of the public fields, and toString
 * dumps every field.
 */
package com.torravik.movie.all.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class SubjectMovie implements Serializable {
    public String bgColor;
    public String textColor;
    //电影海报
    public String mvFilePathBig;
    //电影封面
    public String mvFilePath;
    public String mvCnName;
    public String enTitle;
    public String type;
    public String actors;
    /**
     * The id and all three scores are strings, so any numeric ordering has to parse them first.
     */
    public String mvId;
    public String years;
    public String imdbScore;
    public String myScore;
    public String beanScore;//豆瓣评分
    /**
     * Transient, so Java serialization skips the Bitmap and a deserialized copy has image null;
     * the same holds for drawable.
     */
    public transient Bitmap image;

    public transient Drawable drawable;

    /**
     * A plain int, so unlike drawable it survives serialization.
     */
    public int drawableId;

    /**
     * Defaults to 0, and setSortType is the only method here that changes it.
     */
    public int sortType = 0;

    /**
     * Fills mvCnName, enTitle, type and actors; paths, id, year and scores stay null.
     */
    public SubjectMovie(String mvCnName, String enTitle, String type,
                        String actors) {
        super();
        this.mvCnName = mvCnName;
        this.enTitle = enTitle;
        this.type = type;
        this.actors = actors;
    }

    /**
     * Fills both paths, mvCnName, mvId and years; enTitle, type, actors and scores stay null.
     */
    public SubjectMovie(String mvFilePathBig, String mvFilePath, String mvCnName, String mvId, String years) {
        super();
        this.mvFilePathBig = mvFilePathBig;
        this.mvFilePath = mvFilePath;
        this.mvCnName = mvCnName;
        this.mvId = mvId;
        this.years = years;
    }


    /**
     * Leaves every field at its default, so references are null and sortType is 0.
     */
    public SubjectMovie() {
        super();
    }

    /**
     * Fills paths, names, type, mvId, imdbScore and myScore; actors, years and beanScore stay
     * null.
     */
    public SubjectMovie(String mvFilePathBig, String mvFilePath,
                        String mvCnName, String enTitle, String type, String mvId,
                        String imdbScore, String myScore) {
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
     * Concatenates every field, including image and drawable through their own toString, so null
     * fields print as the text null.
     */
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
     * Fixed at 1L, so serialized copies stay readable while this value is left unchanged;
     * getSerialversionuid returns it.
     */
    private static final long serialVersionUID = 1L;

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
