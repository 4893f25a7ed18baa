/*
 * Holds a top section reply with two lists, carousel entries and movie types, each kept in its own
 * nested class of public fields with no logic.
 */
package com.torravik.movie.all.bean;

import java.util.List;

public class MovieTopDataBean{

    public List<CarouselBean> carousel;

    public List<MovieTypeBean> movieType;

    public static class CarouselBean {
        public int Id;
        public String content;
        public int contentType;
        public String resourceImg;
        public String title;
    }

    public static class MovieTypeBean {
        public int id;
        public String image;

        public String name;
        public int sort;
        // 是否被点击标记
        public boolean isChecked;
    }
}
