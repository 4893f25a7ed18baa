/*
 * Holds an order reply for one of two payment routes, with one check per route that tells whether
 * the strings that route needs are present.
 */
package com.torravik.movie.all.bean;

import android.text.TextUtils;

public class ProductOrderBean {
    public String appid;
    public String noncestr;
    public String partnerid;
    public String prepayid;
    public String sign;
    public String timestamp;
    public int code;
    public String wxPackage;
    public String orderCode;

    public String orderInfo;
    public String msg;

    /**
     * True only when sign, noncestr, partnerid, prepayid, timestamp, wxPackage and orderCode are
     * all non-empty; appid, code and msg are not read.
     */
    public boolean checkWeiChat() {
        if (TextUtils.isEmpty(sign) || TextUtils.isEmpty(noncestr)
                || TextUtils.isEmpty(partnerid)|| TextUtils.isEmpty(prepayid)
                || TextUtils.isEmpty(timestamp) || TextUtils.isEmpty(wxPackage)
                || TextUtils.isEmpty(orderCode)) {
            return false;
        } else {
            return true;
        }
    }
    /**
     * Needs only sign, orderCode and orderInfo to be non-empty.
     */
    public boolean checkAli() {
        if (TextUtils.isEmpty(sign)  || TextUtils.isEmpty(orderCode)
                || TextUtils.isEmpty(orderInfo) ){
            return false;
        } else {
            return true;
        }
    }
}
