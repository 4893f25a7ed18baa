/*
 * Fills a push message from a JSON string. Title, content, image and link start as empty strings,
 * while the ids and types stay null until parseFrom runs and reads nine named keys into the String
 * fields.
 */
package com.torravik.movie.yod_v3.vo;

import android.text.TextUtils;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 推送的数据的实体类
 */
public class PushVo implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * Null or empty input is skipped and every field keeps its value. optString returns an empty
	 * string for a missing key, so parsing {"pushId":"7"} sets pushId to 7 and the other eight
	 * fields to empty strings. Malformed JSON makes the JSONObject constructor throw before any
	 * field is set, so the catch logs and leaves the object unchanged.
	 */
	public void parseFrom(String jsonStr) {
		if (!TextUtils.isEmpty(jsonStr)) {
			try {
				JSONObject obj = new JSONObject(jsonStr);
				pushId = obj.optString("pushId");
				userId = obj.optString("userId");
				oId = obj.optString("oId");
				msgType = obj.optString("msgType");
				oType = obj.optString("oType");
				msgTitle = obj.optString("msgTitle");
				msgContent = obj.optString("msgContent");
				imgUrl = obj.optString("imgUrl");
				oUrl = obj.optString("oUrl");
			} catch (Exception e) {
				Log.e("PushVo", "解析失败");
				e.printStackTrace();
			}
		}
	}

	public String pushId;
	public String userId;
	public String oId;
	public String msgType;
	public String oType;
	public String msgTitle = "";
	public String msgContent = "";
	public String imgUrl = "";
	public String oUrl = "";
	
}
