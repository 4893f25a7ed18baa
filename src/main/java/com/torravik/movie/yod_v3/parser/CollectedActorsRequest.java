/*
 * Rejects a reply whose status is not 1 with a JSONException carrying errorInfo. Otherwise it lets
 * Gson map the full reply onto ActorsCollectionVo.
 */
package com.torravik.movie.yod_v3.parser;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.torravik.movie.yod_v3.vo.ActorsCollectionVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * collectedActorsUrl 的回复 → ActorsCollectionVo（收藏的影人在 maleActors.actorList）；服务拒绝时抛出，带上它的说明。
 */
public class CollectedActorsRequest implements JsonParser<ActorsCollectionVo> {

	@Override
	public ActorsCollectionVo parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		try {
			return new Gson().fromJson(json, ActorsCollectionVo.class);
		} catch (JsonSyntaxException e) {
			// Wrapping keeps the parse contract to JSONException only, and keeps the Gson message.
			throw new JSONException(e.getMessage());
		}
	}
}
