/*
 * After the status check, builds one ChargeVo per entry of prodChargeList, each with its own
 * PayCodeInfo list taken from payCodeList. It then wraps the charges, together with productName
 * and description, in MemberCenterSecondNewVo.
 */
package com.torravik.movie.yod_v3.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.MemberCenterSecondNewVo;
import com.torravik.movie.yod_v3.vo.MemberCenterSecondNewVo$ChargeVo;
import com.torravik.movie.yod_v3.vo.PayCodeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * CHARGE_LIST_URL 的回复 → MemberCenterSecondNewVo（会员充值项）；被拒时抛出。
 */
public class ChargeListRequest implements JsonParser<MemberCenterSecondNewVo> {

	@Override
	public MemberCenterSecondNewVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		List<MemberCenterSecondNewVo$ChargeVo> charges = new ArrayList<MemberCenterSecondNewVo$ChargeVo>();
		JSONArray list = o.optJSONArray("prodChargeList");
		// A missing prodChargeList gives no charges. An entry that is not an object makes
		// getJSONObject throw JSONException.
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject c = list.getJSONObject(i);
			// Each charge gets a fresh codes list, so pay codes never carry over between charges.
			// A missing payCodeList leaves that list empty.
			List<PayCodeInfo> codes = new ArrayList<PayCodeInfo>();
			JSONArray payCodes = c.optJSONArray("payCodeList");
			for (int j = 0; payCodes != null && j < payCodes.length(); j++) {
				PayCodeInfo info = new PayCodeInfo();
				info.payCodeType = payCodes.getJSONObject(j).optInt("payCodeType");
				info.payCode = payCodes.getJSONObject(j).optString("payCode");
				codes.add(info);
			}
			// money is read with optDouble, which yields NaN when the key is absent, not 0.
			charges.add(new MemberCenterSecondNewVo$ChargeVo(c.optInt("prodChargeId"), c.optString("chargeName"),
					c.optString("chargeMonth"), c.optString("prodChargeTitle"), c.optString("privilegeInfo"), codes,
					c.optDouble("money")));
		}
		return new MemberCenterSecondNewVo(o.optString("productName"), charges, o.optString("description"));
	}
}
