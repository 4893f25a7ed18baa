package com.torravik.movie.all.bean;

/**
 * 版本升级实体类
 */

public class UpdateInfoBean {
    /**
     * An integer, so versions compare numerically.
     */
    public int appVersion; //版本号
    public String videoUrl;  //升级视频的URL
    public String apkURL;    //安装包的URL
    public String desc;      //描述文字
    public String apkName;  //包名
    public boolean isForce;
    public int xTime;
}
