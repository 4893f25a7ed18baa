package com.torravik.movie.all.third.model;

import android.graphics.Bitmap;

/**
 * 第三方平台分享文本信息
 */
public final class ShareContent {

    /**
     * WeiboShareManager sends only text and image from this object.
     */
    public String title; // @标题
    public String text; //@正文内容
    public Bitmap image; //@图片
    public String url; //@分享的链接


}
