/*
 * Reply to an avatar upload, carrying three face strings and a status code.
 */
package com.torravik.movie.all.bean;

public class UploadUserAvatarBean {
    public String face;
    public String popularityFace;
    public String commentFace;
    public int status;
}
