/*
 * Parses the buy-movie reply into a FilmBuyInfovo, throwing JSONException with errorInfo unless
 * status is 1. Its movObj and payCodeList are built by hand.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.vo.FilmBuyInfovo;
import com.torravik.movie.yod_v3.vo.MovObjVo;
import com.torravik.movie.yod_v3.vo.PayCodeInfo;

import java.util.ArrayList;

/**
 * BuyMovie.do 的回复 → FilmBuyInfovo（单片的价格、周期和影片）；被拒时抛出。
 */
public class BuyMovieRequest implements JsonParser<FilmBuyInfovo> {

	@Override
	public FilmBuyInfovo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		FilmBuyInfovo info = new FilmBuyInfovo();
		// optDouble gives NaN when price is absent, so price can be NaN after the cast.
		info.price = (float) o.optDouble("price");
		info.cycle = o.optString("cycle");
		info.prodChargeId = o.optString("prodChargeId");
		info.validTime = o.optString("validTime");
		info.validDays = o.optString("validDays");
		info.cycleUnit = o.optString("cycleUnit");
		JSONObject m = o.optJSONObject("movObj");
		// movObj is always created, so it is non-null even when the reply has no movObj; its
		// fields then keep their defaults.
		info.movObj = new MovObjVo();
		if (m != null) {
			// Prefers mvId, falls back to id, and gives 0 when neither is present.
			info.movObj.id = m.optInt("mvId", m.optInt("id"));
			info.movObj.cnTitle = m.optString("cnTitle");
			info.movObj.enTitle = m.optString("enTitle");
			info.movObj.years = m.optString("years");
			info.movObj.listImg = m.optString("listImg");
		}
		info.payCodeList = new ArrayList<PayCodeInfo>();
		JSONArray codes = o.optJSONArray("payCodeList");
		for (int i = 0; codes != null && i < codes.length(); i++) {
			JSONObject c = codes.getJSONObject(i);
			// payPrice defaults to 0 here, unlike price above.
			info.payCodeList.add(new PayCodeInfo(c.optInt("payCodeType"), c.optString("payCode"), (float) c.optDouble("payPrice", 0)));
		}
		return info;
	}
}
