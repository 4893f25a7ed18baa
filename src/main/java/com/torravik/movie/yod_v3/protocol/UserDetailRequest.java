/*
 * After the status check, copies each profile and delivery-address field from the top level of the
 * reply into a new UserDetailVo, one key per field.
 */
package com.torravik.movie.yod_v3.protocol;

import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.vo.UserDetailVo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * userDetailUrl 的回复 → UserDetailVo（昵称、头像、壁纸、签名、爱好、绑定、手机、收货地址、性别、生日）；被拒时抛出。
 */
public class UserDetailRequest implements JsonParser<UserDetailVo> {

	@Override
	public UserDetailVo parse(String json) throws JSONException {
		JSONObject o = new JSONObject(json);
		if (o.optInt("status", 0) != 1) {
			throw new JSONException(o.optString("errorInfo"));
		}
		UserDetailVo vo = new UserDetailVo();
		// Text fields default to empty strings when absent.
		vo.username = o.optString("username");
		vo.face = o.optString("face");
		vo.wallpaper = o.optString("wallpaper");
		vo.signature = o.optString("signature");
		vo.hobby = o.optString("hobby");
		vo.phone = o.optString("phone");
		vo.sex = o.optString("sex");
		vo.birthdate = o.optString("birthdate");
		// The two binding flags are read as ints and default to 0 when absent.
		vo.qqbunddle = o.optInt("qqbunddle");
		vo.sinabunddle = o.optInt("sinabunddle");
		// The rec* keys fill the delivery-address fields.
		vo.recuser = o.optString("recuser");
		vo.recphone = o.optString("recphone");
		vo.reccity = o.optString("reccity");
		vo.reccounty = o.optString("reccounty");
		vo.recaddr = o.optString("recaddr");
		return vo;
	}
}
