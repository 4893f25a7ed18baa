/*
 * Acts as both parser and result. parse builds a fresh instance holding status, errorCode and
 * errorInfo, and creates addressBean only when the reply carries unreadMessageCount.
 */
package com.torravik.movie.yod_v3.parser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 只带状态的回复：status 1 为成功，否则 errorInfo 是要显示的错误；
 * 未读消息数（UserMessagePage.do）在 addressBean.unreadMessageCount。
 */
public class AddressUpdateResponse implements JsonParser<AddressUpdateResponse> {

	public int status;
	public String errorCode;
	public String errorInfo;
	/**
	 * Stays null unless unreadMessageCount was present, so callers must check it before reading
	 * the count.
	 */
	public AddressBean addressBean;

	public static class AddressBean {
		public String unreadMessageCount;
	}

	public boolean success() {
		return status == 1;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	@Override
	public AddressUpdateResponse parse(String json) throws JSONException {
		JSONObject obj = new JSONObject(json);
		AddressUpdateResponse r = new AddressUpdateResponse();
		r.status = obj.optInt("status", 0);
		// errorCode and errorInfo default to empty strings, never null.
		r.errorCode = obj.optString("errorCode", "");
		r.errorInfo = obj.optString("errorInfo", "");
		if (obj.has("unreadMessageCount")) {
			r.addressBean = new AddressBean();
			r.addressBean.unreadMessageCount = obj.optString("unreadMessageCount", "0");
		}
		return r;
	}
}
