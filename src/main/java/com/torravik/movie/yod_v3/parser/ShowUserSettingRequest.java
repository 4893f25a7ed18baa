/*
 * After the status check, reads userId and six visibility flags as strings and passes them to the
 * UserSetttingVo constructor in order.
 */
package com.torravik.movie.yod_v3.parser;

import com.torravik.movie.yod_v3.vo.UserSetttingVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ShowUserSetting.do 的回复 → UserSetttingVo（各项 "0" 显示、"1" 不显示）。
 */
public class ShowUserSettingRequest implements JsonParser<UserSetttingVo> {

	@Override
	public UserSetttingVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		// A missing flag defaults to "1", so an absent setting is treated as not shown. A missing
		// userId becomes an empty string.
		return new UserSetttingVo(obj.optString("userId"), obj.optString("myMvAchieve", "1"),
				obj.optString("myMvStore", "1"), obj.optString("myMvPersonStore", "1"),
				obj.optString("myRecommendMv", "1"), obj.optString("myComment", "1"), obj.optString("myOtherStore", "1"));
	}
}
