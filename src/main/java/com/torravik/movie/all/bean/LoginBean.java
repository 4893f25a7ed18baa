/*
 * Holds a login response and offers check to decide whether the fields a signed-in session needs
 * are present.
 */
package com.torravik.movie.all.bean;

import android.text.TextUtils;

public class LoginBean {
    public int status;
    public String msg;
    public int userId;
    public String token;
    public String fetchUserInfo;
    public String sourceId;
    public String userName;
    public String face;
    public int isVIP;
    public String popularityFace;
    public String commentFace;
    public String vipStartTime;
    public String vipEndTime;
    public String remainDays;

    /**
     * True only when userId is non-zero, token, fetchUserInfo and userName are neither null nor
     * empty, and the three face fields are non-null; those face strings may be empty, and status,
     * isVIP and the VIP dates are not examined.
     */
    public boolean check() {
        return userId != 0 && !TextUtils.isEmpty(token) && !TextUtils.isEmpty(fetchUserInfo)
                && !TextUtils.isEmpty(userName) && face != null && popularityFace != null && commentFace != null;
    }
}
