/*
 * Holds a movie's detail record with ids, texts, flags and lists of people, posters and video
 * files; checkData tells whether it has an id and at least one video entry.
 */
package com.torravik.movie.all.bean;

import android.text.TextUtils;

import java.util.ArrayList;

public class MovieBaseInfoBean {
    public String assertId;
    public String cnName;
    public String enName;
    public int videoId;
    public String popularity;
    public String beanScore;
    public String onLineTime;
    public String summary;
    public String mvAttr;
    public String genres;
    public String tags;
    public int videoType;
    public int collectStatus;
    public int isVIP;
    public int mvTime;
    public String captionUrl;
    public ArrayList<ActorsDirectors> actors;
    public ArrayList<MovieImage> posters;
    public ArrayList<MovieVideo> movieVideo;


    public static class ActorsDirectors {
        public int actorId;
        public String actorName;
        public String face;
        public int sex;
        public int role;// 0 导演 1 主演
    }

    public static class MovieImage {
        public String posterName;
        public String path;
    }

    /**
     * One video variant with an int rate and size and a path string.
     */
    public static class MovieVideo {
        public int rate;
        public int size;
        public String path;
    }

    /**
     * True when at least one identifier exists, videoId above 0 or a non-empty assertId, and
     * movieVideo holds at least one item. For example videoId 0 with an empty assertId gives
     * false, while videoId 0, assertId set and one MovieVideo gives true.
     */
    public boolean checkData() {
        return !(videoId <= 0 && TextUtils.isEmpty(assertId)) && movieVideo != null && !movieVideo.isEmpty();

    }

}
