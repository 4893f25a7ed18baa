/*
 * Plain data holder for a movie entry with ids, a seeTime value, names, image URLs and a selection
 * flag.
 */
package com.torravik.movie.all.bean;

public class CollectMovieInfoBean {
    public int id;
    public int mvId;
    public int seeTime;
    public String cnName;
    public String enName;
    public String cardImg;
    public String listImg;
    public boolean isChecked = false;

    @Override
    public String toString() {
        // Reports every field except isChecked, under the label HisColBean, so log lines from this
        // class and HisColMovieInfoBean look alike.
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
