/*
 * Holds one movie the user recommended, combining scores kept as text with an int agree count and
 * an int registerTime, plus a comment id and an agree flag.
 */
package com.torravik.movie.yod_v3.vo;

public class MyRemendMovieVo {
    public int agreenum;
    public String beanScore;
    public String cnTitle;
    public String enTitle;
    public String genre;
    public String imdbScore;
    public int mvId;
    public String myScore;
    public String posterImg;
    public int registerTime;
    public String shortSummary;
    public String commentId;
    /**
     * Defaults to false and neither constructor sets it, so it has to be assigned separately after
     * construction.
     */
    public boolean isAgree = false;

    public MyRemendMovieVo() {
    }

    /**
     * Takes every field except isAgree, in declaration order.
     */
    public MyRemendMovieVo(int agreenum, String beanScore, String cnTitle, String enTitle, String genre, String imdbScore, int mvId, String myScore, String posterImg, int registerTime, String shortSummary, String commentId) {
        this.agreenum = agreenum;
        this.beanScore = beanScore;
        this.cnTitle = cnTitle;
        this.enTitle = enTitle;
        this.genre = genre;
        this.imdbScore = imdbScore;
        this.mvId = mvId;
        this.myScore = myScore;
        this.posterImg = posterImg;
        this.registerTime = registerTime;
        this.shortSummary = shortSummary;
        this.commentId = commentId;
    }
}
