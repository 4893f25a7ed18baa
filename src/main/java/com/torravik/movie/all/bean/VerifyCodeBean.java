/*
 * Minimal reply that holds only a status code and a message.
 */
package com.torravik.movie.all.bean;

public class VerifyCodeBean {
    public int code;
    public String msg;
}
