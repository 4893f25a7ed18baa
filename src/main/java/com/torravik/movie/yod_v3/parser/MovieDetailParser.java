/*
 * Turns the photo-list reply into PhotoItem objects, one per entry of list. A non-1 status is
 * rejected first with errorInfo, and storeStatus is set after construction.
 */
package com.torravik.movie.yod_v3.parser;

import com.torravik.movie.yod_v3.activity.PhotoItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * PHOTO_LIST 的回复 → 一部影片的剧照/海报/壁纸/表情（list 里的 id、bigImgPath 大图、imgPath 原图、storeStatus）。
 */
public class MovieDetailParser implements JsonParser<List<PhotoItem>> {

	@Override
	public List<PhotoItem> parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		if (obj.optInt("status", 0) != 1) {
			throw new JSONException(obj.optString("errorInfo"));
		}
		List<PhotoItem> photos = new ArrayList<PhotoItem>();
		JSONArray list = obj.optJSONArray("list");
		// A missing list yields an empty result.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject p = list.getJSONObject(i);
			// bigImgPath falls back to imgPath, so an entry with only imgPath uses the same image
			// for both.
			PhotoItem item = new PhotoItem(p.optInt("agreenum"), p.optInt("id"), p.optString("imgPath"),
					p.optString("bigImgPath", p.optString("imgPath")), p.optString("description"), p.optInt("type"));
			item.storeStatus = p.optInt("storeStatus");
			photos.add(item);
		}
		return photos;
	}
}
