/*
 * Rejects any reply whose status is not 1. It then copies mvId, cnTitle and posterImg from each
 * entry of list into a new MyWantsVo.
 */
package com.torravik.movie.yod_v3.parser;

import com.torravik.movie.yod_v3.vo.MyWantsVo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * MY_WANTS 的回复 → 想看的影片（list 里的 mvId、片名、海报）。
 */
public class MyWantsRequest implements JsonParser<List<MyWantsVo>> {

	@Override
	public List<MyWantsVo> parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		List<MyWantsVo> wants = new ArrayList<MyWantsVo>();
		JSONArray list = obj.optJSONArray("list");
		// The null test in the loop condition turns a missing list into an empty result instead of
		// a failure.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject w = list.getJSONObject(i);
			MyWantsVo vo = new MyWantsVo();
			// Missing fields give 0 for mvId and empty strings for the texts.
			vo.mvId = w.optInt("mvId");
			vo.cnTitle = w.optString("cnTitle");
			vo.posterImg = w.optString("posterImg");
			wants.add(vo);
		}
		return wants;
	}
}
