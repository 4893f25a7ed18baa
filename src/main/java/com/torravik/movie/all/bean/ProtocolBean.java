/*
 * Holds two protocol texts as plain public strings.
 */
package com.torravik.movie.all.bean;

/**
 * 协议实体类
 */
public class ProtocolBean {
    public String buyProtocol; //购买服务协议

    public String registerProtocol;//注册成功协议
}
