/*
 * Rejects replies whose status is missing or not 1, using the server's errorInfo. It then lets
 * Gson fill MyOtherCollectionVo from the whole reply, rewrapping any JsonSyntaxException as
 * JSONException.
 */
package com.torravik.movie.yod_v3.request;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.MyOtherCollectionVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * MY_OTHER_COLLECTIONS 的回复 → MyOtherCollectionVo（台词、表情、高光三组收藏）；服务拒绝时抛出，带上它的说明。
 */
public class MyOtherCollectionRequest implements JsonParser<MyOtherCollectionVo> {

	@Override
	public MyOtherCollectionVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, MyOtherCollectionVo.class);
		} catch (JsonSyntaxException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
