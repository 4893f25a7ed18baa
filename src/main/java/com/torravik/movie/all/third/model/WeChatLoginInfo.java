/*
 * Holds the fields of a WeChat login result, with a toString that prints all of them. language is
 * private and, within this class, only toString reads it. sex is a primitive int, so it defaults
 * to zero when never set.
 */
package com.torravik.movie.all.third.model;

/**
 * 微信登录返回数据
 *
 */

public final class WeChatLoginInfo {

    public String openid;

    public String nickname;

    public int sex;

    private String language;

    public String city;

    public String province;

    public String country;

    public String headImgUrl;

    public String unionId;


    @Override
    public final String toString() {
        return "WeiChatLoginInfo{" +
                "openid='" + openid + '\'' +
                ", nickname='" + nickname + '\'' +
                ", sex=" + sex +
                ", language='" + language + '\'' +
                ", city='" + city + '\'' +
                ", province='" + province + '\'' +
                ", country='" + country + '\'' +
                ", headimgurl='" + headImgUrl + '\'' +
                ", unionid='" + unionId + '\'' +
                '}';
    }
}
