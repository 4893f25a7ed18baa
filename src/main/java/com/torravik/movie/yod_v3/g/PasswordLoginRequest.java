/*
 * Parses the login reply into a UserInfovo. Every user field is filled only when status is 1;
 * otherwise the object carries just the status.
 */
package com.torravik.movie.yod_v3.g;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.UserInfovo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录（PASSWORD_LOGIN，手机号密码或第三方账号）的回复 → UserInfovo。status 为 1 时是登录成功的用户；
 * 否则只带 status，错误说明（errorInfo）在回复原文里。
 */
public class PasswordLoginRequest implements JsonParser<UserInfovo> {

	@Override
	public UserInfovo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		UserInfovo vo = new UserInfovo();
		// A missing status reads as 0, so it takes the failure path.
		vo.status = obj.optInt("status", 0);
		if (vo.status != 1) {
			return vo;
		}
		vo.token = obj.optString("token");
		vo.userid = obj.optString("userid");
		// Missing fields get their defaults: "no" for fetchUserInfo, "0" for counts and flags, 0
		// for giveDays, and an empty string for the rest.
		vo.fetchUserInfo = obj.optString("fetchUserInfo", "no");
		vo.nickname = obj.optString("nickname");
		vo.signature = obj.optString("signature");
		vo.hobby = obj.optString("hobby");
		vo.thumbnail = obj.optString("thumbnail");
		vo.watchedMovies = obj.optString("watchedMovies", "0");
		vo.watchedTime = obj.optString("watchedTime", "0");
		vo.userType = obj.optString("userType", "0");
		vo.badge = obj.optString("badge");
		vo.registerFavor = obj.optString("registerFavor", "0");
		vo.loginFavor = obj.optString("loginFavor", "0");
		vo.nowScore = obj.optString("nowScore", "0");
		vo.seehistory = obj.optString("seehistory", "0");
		vo.mywant = obj.optString("mywant", "0");
		vo.giveDays = obj.optInt("giveDays", 0);
		return vo;
	}
}
