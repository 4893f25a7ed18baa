/*
 * After the status check, copies the score fields into a new MyIntegralVo. It then builds one
 * RuleItem per entry of ruleList. A missing ruleList leaves an empty list rather than null.
 */
package com.torravik.movie.yod_v3.protocol;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.MyIntegralVo;

import java.util.ArrayList;

/**
 * MY_INTEGRAL 的回复 → MyIntegralVo（积分、可否兑换包月及所需积分、积分规则、说明）；被拒时抛出。
 */
public class IntegralRequest implements JsonParser<MyIntegralVo> {

	@Override
	public MyIntegralVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		MyIntegralVo vo = new MyIntegralVo();
		vo.userid = o.optString("userid");
		// myscore defaults to "0" and exchangeScore to 0 when absent.
		vo.myscore = o.optString("myscore", "0");
		vo.exchangeScore = o.optInt("exchangeScore");
		// Because of the check above, the stored status is always 1.
		vo.status = o.optInt("status");
		vo.des = o.optString("des");
		vo.ruleList = new ArrayList<MyIntegralVo.RuleItem>();
		JSONArray rules = o.optJSONArray("ruleList");
		for (int i = 0; rules != null && i < rules.length(); i++) {
			// RuleItem is created through the vo instance because, as an inner class of
			// MyIntegralVo, it needs an enclosing object.
			MyIntegralVo.RuleItem rule = vo.new RuleItem();
			// A ruleList entry that is not an object makes getJSONObject throw JSONException.
			rule.id = rules.getJSONObject(i).optInt("id");
			rule.ruleName = rules.getJSONObject(i).optString("ruleName");
			rule.ruleInfo = rules.getJSONObject(i).optString("ruleInfo");
			vo.ruleList.add(rule);
		}
		return vo;
	}
}
