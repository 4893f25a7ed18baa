/*
 * Holds one theme: id, count, code, title, image, two strategy strings and the movieData list with
 * each movie's id, names, resource and poster.
 */
package com.torravik.movie.all.bean;

import java.util.ArrayList;

public class ThemeDetailsBean {
    public int id;
    public int count;
    public String themeCode;
    public String title;
    public String themeImg;
    public String colorStrategy;
    public String fontStrategy;

    public ArrayList<MovieData> movieData;

    public static class MovieData {
        public int mvId;//电影id
        public String enName;//电影英文名称
        public String cnName;//电影中文名称
        public String assertId;//电影资源
        public String poster;//电影海报
    }
}
