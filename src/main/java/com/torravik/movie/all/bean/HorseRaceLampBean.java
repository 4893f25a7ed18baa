/*
 * Holds a single content string and has no behaviour.
 */
package com.torravik.movie.all.bean;

public class HorseRaceLampBean {
    /**
     * content : 跑马灯
     */

    public String content;
}
