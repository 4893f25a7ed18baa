/*
 * Plain data holder for one movie item, the element type of both lists in HisColBean.
 */
package com.torravik.movie.all.bean;

/**
 * 观看历史和我的收藏Movie 集合
 */
public class HisColMovieInfoBean {
    public int id;
    public int mvId;
    public int seeTime;
    public String cnName;
    public String enName;
    public String cardImg;
    public String listImg;
    public boolean isChecked = false;
    /**
     * viewingTime sits beside seeTime as a separate int; neither is read by code in this class.
     */
    public int viewingTime;

    @Override
    public String toString() {
        // Leaves out isChecked and viewingTime, so two items that differ only there print the
        // same.
        return "HisColBean{" +
                "id=" + id +
                ", mvId=" + mvId +
                ", seeTime=" + seeTime +
                ", cnName='" + cnName + '\'' +
                ", enName='" + enName + '\'' +
                ", cardImg='" + cardImg + '\'' +
                ", listImg='" + listImg + '\'' +
                '}';
    }
}
