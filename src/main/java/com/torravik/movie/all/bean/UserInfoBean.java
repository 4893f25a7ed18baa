package com.torravik.movie.all.bean;

/**
 * 用户信息实体类
 */

public class UserInfoBean {
    public int code;        //状态响应码
    public String msg;      //响应信息
    /**
     * An int here but a String in VIPOpenChargesBean.UserInfoBean; convert when copying between
     * them.
     */
    public int userId;       //用户ID
    public String userName;  //用户名
    public String face;              //用户头像url
    public String popularityFace; //默认的头像地址
    public String commentFace;
    public int isVIP;       //是否VIP用户
    public String vipStartTime; //VIP开始时间
    public String vipEndTime;   //VIP结束时间
    public int remainDays;      //距离会过期还有多少天
    public int sourceId;        //资源类型
}
