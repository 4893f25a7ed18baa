/*
 * Plain holder for one banner entry: a picture URL, an h5Url and an isH5 flag, with no behaviour
 * of its own.
 */
package com.torravik.movie.all.bean;

/**
 * 所有点播电影 上方轮播条里的数据bean
 */

public class AllMovieBannerBean {
    public String h5Url;
    public boolean isH5;
    public String picUrl;
}
