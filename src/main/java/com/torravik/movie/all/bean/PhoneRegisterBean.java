/*
 * Carries a login or registration reply and offers two checks that tell whether its user fields
 * are complete enough to use.
 */
package com.torravik.movie.all.bean;

import android.text.TextUtils;

public class PhoneRegisterBean {
    public String msg;
    public String userName;
    public String face;
    public String popularityFace;
    public String commentFace;
    public String token;
    public String vipStartTime;
    public String vipEndTime;
    public String myKey;
    public int code;
    public int userId;
    public int isVIP;
    public int remainDays;
    public int sourceId;

    /**
     * Returns false when userId is 0, when userName, token or myKey is null or empty, or when any
     * face string is null; an empty face string still passes.
     */
    public boolean check() {
        if (userId == 0 || TextUtils.isEmpty(userName) ||
                TextUtils.isEmpty(token) || TextUtils.isEmpty(myKey)) {
            return false;
        } else {
            if (face == null || popularityFace == null
                    || commentFace == null) {
                return false;
            }
        }
        return true;
    }
    /**
     * Same test as check but without myKey: userId 5 with name, token and faces set and myKey
     * empty gives true here and false in check.
     */
    public boolean checkPassword() {
        if (userId == 0 || TextUtils.isEmpty(userName) ||
                TextUtils.isEmpty(token) ) {
            return false;
        } else {
            if (face == null || popularityFace == null
                    || commentFace == null) {
                return false;
            }
        }
        return true;
    }
}
