/*
 * Serializable record of one stored movie that ties a local file path and subtitle path to its
 * ids, rating, video type and userId.
 */
package com.torravik.movie.all.bean;

import java.io.Serializable;

public class OfflineMovieBean implements Serializable {
    public int movieId;
    public String assertId;
    //电影名称
    public String movieName;
    //存储的本地电影路径
    public String uri;
    //字幕索引
    public String subtitlePath;
    //电影评分
    public int movieRate;
    //视频资源类型
    public int videoType;

    public String userId;
}
