/*
 * Builds one API request and hands its pieces to the network layer. Each constructor fills a
 * parameter map with user, device and build identifiers, and callers can add more through
 * addParam. The network layer then reads getRequestUri, getParamWithString and getJsonParser. A
 * non-null shareUrl switches both the URI and the parameter string to the share form, where the
 * whole query is wrapped as one encoded url value. After a response, saveData either caches the
 * body under a key derived from do_what or passes it to a SaveMiddleActivity.
 */
package com.torravik.movie.yod_v3.vo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.activity.SaveMiddleActivity;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.util.DeviceUtil;
import com.torravik.movie.yod_v3.util.FileUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.StringUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpRequestImpl implements HttpRequest{
	/**
	 * Kept for saveData, which checks its type and passes it to the cache write.
	 */
	Context context;
	/**
	 * Path appended to BASE_URL for normal requests; in the share form it is the target placed
	 * before the query.
	 */
	private String do_what;
	private JsonParser<?> jsonParser;
	private Map<String,String> params = null;
	/**
	 * Set only by the share constructor; while it is null the request uses BASE_URL and a plain
	 * query string.
	 */
	private String shareUrl;
	private boolean isNeedSave;

	/**
	 * Fills nine default parameters, with spaces in the device model replaced by %20 by hand.
	 * isNeedSave is false, so saveData does nothing for requests built here.
	 */
	public HttpRequestImpl(Activity context, String do_what,
                           JsonParser<?> jsonParser) {
		params = new HashMap<String, String>();
		params.put(new String("userId"), UserUtil.getUserId(context));
		params.put(new String("token"),UserUtil.getToken(context));
		params.put(new String("imei"), DeviceUtil.getImei(context));
		params.put(new String("pId"), YodApplication.getProjectName());
		params.put(new String("cId"), YodApplication.getChannelName());
		params.put(new String("w"), DeviceUtil.getScreenWidth(context)+"");
		params.put(new String("h"), DeviceUtil.getScreenHeight(context)+"");
		params.put(new String("s"), DeviceUtil.getScreenDensity(context)+"");
		params.put(new String("m"), android.os.Build.MODEL.replace(" ","%20"));
		this.context = context;
		this.do_what = do_what;
		this.jsonParser = jsonParser;
		isNeedSave = false;
	}
	/**
	 * Sets the same nine defaults as the first constructor, but the caller decides whether
	 * saveData keeps the response.
	 */
	public HttpRequestImpl(Activity context, String do_what,
			JsonParser<?> jsonParser,boolean isNeedSave) {
		params = new HashMap<String, String>();
		params.put(new String("userId"), UserUtil.getUserId(context));
		params.put(new String("token"), UserUtil.getToken(context));
		params.put(new String("imei"), DeviceUtil.getImei(context));
		params.put(new String("pId"), YodApplication.getProjectName());
		params.put(new String("cId"), YodApplication.getChannelName());
		params.put(new String("w"), DeviceUtil.getScreenWidth(context)+"");
		params.put(new String("h"), DeviceUtil.getScreenHeight(context)+"");
		params.put(new String("s"), DeviceUtil.getScreenDensity(context)+"");
		params.put(new String("m"), android.os.Build.MODEL.replace(" ","%20"));
		this.context = context;
		this.do_what = do_what;
		this.jsonParser = jsonParser;
		this.isNeedSave = isNeedSave;
	}
	
	
	public HttpRequestImpl(Activity context, String do_what,
			JsonParser<?> jsonParser,boolean isNeedSave,boolean nonet) {
		// With a null context no field is set, so params stays null and getParamWithString returns
		// an empty string.
		if(context != null){
			params = new HashMap<String, String>();
			params.put(new String("userId"), UserUtil.getUserId(context));
			params.put(new String("token"),UserUtil.getToken(context));
			params.put(new String("imei"), DeviceUtil.getImei(context));
			params.put(new String("pId"), YodApplication.getProjectName());
			params.put(new String("cId"), YodApplication.getChannelName());
			params.put(new String("w"), DeviceUtil.getScreenWidth(context)+"");
			params.put(new String("h"), DeviceUtil.getScreenHeight(context)+"");
			params.put(new String("s"), DeviceUtil.getScreenDensity(context)+"");
			// Unlike the first two constructors, the model goes through StringUtil.urlEncode
			// instead of a space replacement.
			params.put(new String("m"), StringUtil.urlEncode(android.os.Build.MODEL));
			this.context = context;
			this.do_what = do_what;
			this.jsonParser = jsonParser;
			this.isNeedSave = isNeedSave;
		}
	}
	
	// 用于分享链接的请求
	public HttpRequestImpl(Context context, String do_what,
			JsonParser<?> jsonParser,boolean isNeedSave, String shareUrl) {
		// Both values are URL-encoded here because getParamWithString joins values without
		// encoding them; if either call throws, both fall back to empty strings.
		String manufa = "";
		String ip = "";
		try {
			manufa = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");
			ip = URLEncoder.encode(DeviceUtil.getIpAddress(), "utf8");
		} catch (Exception e) {
			e.printStackTrace();
			manufa = "";
			ip = "";
		}

		params = new HashMap<String, String>();
		params.put(new String("u"), UserUtil.getUserId(context));
		params.put(new String("pa"), YodApplication.getInstance().getPackageName());
		params.put(new String("sv"), android.os.Build.VERSION.RELEASE);
		params.put(new String("v"), DeviceUtil.getVersionCode(context) + "");
		params.put(new String("ip"), ip);
		params.put(new String("p"), YodApplication.getProjectName());
		params.put(new String("c"), YodApplication.getChannelName());
		// Share requests use their own short key set; s is fixed at 1 and t is the construction
		// time in milliseconds.
		params.put(new String("s"), "1");
		params.put(new String("m"), manufa);
		params.put(new String("t"), System.currentTimeMillis() + "");
		this.context = context;
		this.do_what = do_what;
		this.jsonParser = jsonParser;
		this.isNeedSave = isNeedSave;
		this.shareUrl = shareUrl;
	}
	
	/**
	 * Sets only the five identity keys, so no screen size, density or model is sent, and shareUrl
	 * stays null.
	 */
	public HttpRequestImpl(Context context, String do_what,
			JsonParser<?> jsonParser,boolean isNeedSave,boolean nonet) {
		params = new HashMap<String, String>();
		params.put(new String("userId"), UserUtil.getUserId(context));
		params.put(new String("token"),UserUtil.getToken(context));
		params.put(new String("imei"), DeviceUtil.getImei(context));
		params.put(new String("pId"), YodApplication.getProjectName());
		params.put(new String("cId"), YodApplication.getChannelName());
		this.context = context;
		this.do_what = do_what;
		this.jsonParser = jsonParser;
		this.isNeedSave = isNeedSave;
	}
	
	@Override
	public JsonParser<?> getJsonParser() {
		return jsonParser;
	}
	@Override
	public Map<String, String> getParams() {
		// Returns the live map, so changes a caller makes to it show up in getParamWithString.
		return params;
	}
	@Override
	public HttpRequest addParam(String key, String value) {
		// An existing key is overwritten; returning this lets calls chain, as in
		// addParam("a","1").addParam("b","2").
		params.put(new String(key), value);
		return this;
	}
	@Override
	public String getRequestUri() {
		// Share requests go to shareUrl as it is; all others go to BASE_URL followed by do_what.
		return shareUrl != null? shareUrl: ApiUrls.BASE_URL.concat(do_what);
	}
	@Override
	public String getParamWithString() {
		// A null or empty params map gives an empty string.
		if(params != null && params.size() > 0){
			StringBuilder param = new StringBuilder();
			if(!TextUtils.isEmpty(shareUrl)){
				if(do_what.indexOf("http://") == 0 || do_what.indexOf("https://") == 0){
					param.append(do_what + "?");
				} else{
					param.append(ApiUrls.SHARE_BASE_URL + do_what + "?");
				}
				for(Map.Entry<String, String> entry : params.entrySet()){
					param.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
					LogUtil.info("HttpRequestImpl", "entry.getKey()------" + entry.getKey() + "-------entry.getValue()--" + entry.getValue());
				}
				String encode = null;
				try {
					// Drops the trailing ampersand, then encodes the full URL and its query so
					// they travel as one value. Example: do_what "play" and params {u=7} give
					// SHARE_BASE_URL + "play?u=7"; encoding turns ? and = into %3F and %3D, and
					// "url=" is put in front. If UTF-8 is reported unsupported, encode stays null
					// and null is returned.
					encode = URLEncoder.encode(param.toString().substring(0, param.toString().length() - 1),"UTF-8");
					encode = "url=" + encode;
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				return encode;
			} else{
				// Values go in as stored, without encoding, in HashMap iteration order rather than
				// insertion order; {a=1, b=2} gives a=1&b=2 or b=2&a=1.
				for(Map.Entry<String, String> entry : params.entrySet()){
					param.append(entry.getKey()).append("=").append(entry.getValue()).append("&");
				}
				// params is non-empty here, so there is always a trailing ampersand to cut off.
				return param.toString().substring(0, param.toString().length() - 1);
			}
		}
		return "";
	}
	@Override
	public void saveData(String message) {
		// Nothing happens unless the constructor set isNeedSave.
		if(isNeedSave){
			// A SaveMiddleActivity gets the message through showTitle, and nothing is written to a
			// file.
			if(context instanceof SaveMiddleActivity){
				((SaveMiddleActivity)context).showTitle(message);
			}else{
				// The file is named by ScreenUtil.getCacheKey from the context and do_what only;
				// the parameters play no part in the key.
				FileUtil.saveToFile(context, ScreenUtil.getCacheKey(context, do_what), message);
			}
		}
	}
}
