/*
 * Holds one news listing: the selected type id, paging numbers, and lists of videos, types and
 * banners. Each part is a static nested class of public fields with no logic.
 */
package com.torravik.movie.all.bean;

import java.util.ArrayList;

public class NewsBean {
    //资讯类型
    public int newTypeId;
    public Page page;
    /**
     * These ArrayList fields have no initialiser, so they stay null until something assigns them.
     */
    public ArrayList<NewsVideo> newsVideoList;
    public ArrayList<NewsType> newsType;
    public ArrayList<NewsBanner> newsBanners;
    public static class Page{
        //总页数
        public int totalPage;
        //页码
        public int pageIndex;
        //数量
        public int pageCount;
    }
    public static class NewsBanner{
        //banner
        public int id;
        public String bannerType;
        public String content;
        public String poster;
        public String name;

    }
    public static class NewsType{
        //资讯类型Id
        public int id;
        public String typeName;
        //资讯图片
        public String typeImage;
    }
    public static class NewsVideo{
        public int videoId;
        public String assertId;
        public String cnName;
        public String enName;
        public String popularity;
        public String poster;
        public String onLineTime;

    }
}
