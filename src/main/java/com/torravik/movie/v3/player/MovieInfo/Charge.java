/*
 * Holds a movie's pricing flags and prices as a serializable bean. The two point prices are kept
 * as text and parsed to float on each read, so a missing price reads as 0.
 */
package com.torravik.movie.v3.player.MovieInfo;

import android.text.TextUtils;

import java.io.Serializable;

public class Charge implements Serializable {
    private static final long serialVersionUID = 1L;

    private int free;// 免费
    private int chargemonth;// 包月
    private int chargeweek;// 周包月
    /**
     * Stored as a string. setPointPrice writes the float's string form, for example 2.5f becomes
     * "2.5", and getPointPrice parses it back.
     */
    private String pointprice;// 点播 value，小数点后保留一位即可
    private String specialpointprice;// 点播 value，小数点后保留一位即可
    private int score;// 点播 value

    public int getFree() {
        return free;
    }

    public void setFree(int free) {
        this.free = free;
    }

    public int getChargeMonth() {
        return chargemonth;
    }

    public void setChargeMonth(int isChargeMonth) {
        this.chargemonth = isChargeMonth;
    }

    public int getChargeWeek() {
        return chargeweek;
    }

    public void setChargeWeek(int isChargeWeek) {
        this.chargeweek = isChargeWeek;
    }

    public float getPointPrice() {
        // A null or empty string gives 0. Any other text that is not a number makes
        // Float.parseFloat throw NumberFormatException.
        return TextUtils.isEmpty(pointprice) ? 0 : Float.parseFloat(pointprice);
    }

    public void setPointPrice(float point) {
        this.pointprice = String.valueOf(point);
    }

    public float getSpecialPointPrice() {
        return TextUtils.isEmpty(specialpointprice) ? 0 : Float.parseFloat(specialpointprice);
    }

    public void setSpecialPointPrice(float point) {
        this.specialpointprice = String.valueOf(point);
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
