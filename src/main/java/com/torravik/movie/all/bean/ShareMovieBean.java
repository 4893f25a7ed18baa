/*
 * Serializable share payload holding a title, a description and the link to share.
 */
package com.torravik.movie.all.bean;

import java.io.Serializable;

public class ShareMovieBean implements Serializable {
    public String title;
    public String desc;
    public String shareUrl;
}
