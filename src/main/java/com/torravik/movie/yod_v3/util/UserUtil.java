/*
 * Reads and writes user and app settings in one private SharedPreferences file. get picks the
 * typed getter from the default value's type, and put picks the typed setter from the value's
 * type, so a key must be read with a default of the type it was written as. Logout clears only the
 * account keys in USER_KEYS. Settings such as the download location and screen size are kept.
 * Login state derives from userId, which defaults to "0".
 */
package com.torravik.movie.yod_v3.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;

/**
 * 用户信息与设置（SharedPreferences）。各处的几种叫法指向同一份存储：
 * get/getValue/getParam/getObject/getSetting 读，put/putValue/setParam/putObject/saveUserInfo 写；
 * 未登录时用户 id 为 "0"。
 */
public class UserUtil {

	public static final String PREFS = "yod_v3_user";

	/**
	 * Only these keys are removed on logout; other stored settings stay.
	 */
	private static final String[] USER_KEYS = { "userId", "token", "nickname", "phone", "userType",
			"viewingUserId", "viewingNickname", "isVip" };

	private static UserUtil instance;

	public static UserUtil getInstance() {
		if (instance == null) {
			instance = new UserUtil();
		}
		return instance;
	}

	/** 登录状态等都从存储里读，无需另外初始化 */
	public static void init() {
		getInstance();
	}

	public static void reloadSettings() {
		getInstance();
	}

	private static SharedPreferences prefs(Context context) {
		// A null context falls back to the application, which is how getUserDir and
		// clearUserInfo() read the store.
		Context c = context != null ? context : YodApplication.getInstance();
		return c.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	/** 按默认值的类型读取；存的类型不同或没有时返回默认值 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Context context, String key, T defValue) {
		SharedPreferences sp = prefs(context);
		// Checked first so an absent key returns the caller's default object itself.
		if (!sp.contains(key)) {
			return defValue;
		}
		try {
			Object v;
			if (defValue instanceof Boolean) {
				v = sp.getBoolean(key, (Boolean) defValue);
			} else if (defValue instanceof Integer) {
				v = sp.getInt(key, (Integer) defValue);
			} else if (defValue instanceof Long) {
				v = sp.getLong(key, (Long) defValue);
			} else if (defValue instanceof Float) {
				v = sp.getFloat(key, (Float) defValue);
			} else {
				// Any other default type, including null, reads a string; for a non-string
				// default, the stored string is then cast to T.
				v = sp.getString(key, defValue == null ? null : defValue.toString());
			}
			return (T) v;
		} catch (ClassCastException e) {
			// A stored type that differs from the default's type makes the typed getter throw, and
			// the default is returned instead; for example, the int screenWidth read with a ""
			// default gives "".
			return defValue;
		}
	}

	public static void put(Context context, String key, Object value) {
		SharedPreferences.Editor e = prefs(context).edit();
		if (value instanceof Boolean) {
			e.putBoolean(key, (Boolean) value);
		} else if (value instanceof Integer) {
			e.putInt(key, (Integer) value);
		} else if (value instanceof Long) {
			e.putLong(key, (Long) value);
		} else if (value instanceof Float) {
			e.putFloat(key, (Float) value);
		} else if (value == null) {
			// A null value removes the key, so a later get returns the default.
			e.remove(key);
		} else {
			// Other objects are stored through toString and come back as strings.
			e.putString(key, value.toString());
		}
		// commit writes synchronously, so the value can be read right after this returns.
		e.commit();
	}

	public static <T> T getValue(Context context, String key, T defValue) {
		return get(context, key, defValue);
	}

	public static <T> T getParam(Context context, String key, T defValue) {
		return get(context, key, defValue);
	}

	public static <T> T getObject(Context context, String key, T defValue) {
		return get(context, key, defValue);
	}

	public static <T> T getSetting(Context context, String key, T defValue) {
		return get(context, key, defValue);
	}

	public static boolean getBoolean(Context context, String key) {
		// A missing key or a non-boolean stored value gives false.
		return get(context, key, false);
	}

	public static void putValue(Context context, String key, Object value) {
		put(context, key, value);
	}

	public static void setParam(Context context, String key, Object value) {
		put(context, key, value);
	}

	public static void putObject(Context context, String key, Object value) {
		put(context, key, value);
	}

	public static void saveUserInfo(Context context, String key, Object value) {
		put(context, key, value);
	}

	public static void remove(Context context, String key) {
		prefs(context).edit().remove(key).commit();
	}

	/** 登录成功后保存：用户 id 与令牌 */
	public static void saveLoginInfo(Context context, String userId, String token) {
		// Each put commits on its own, so the id and the token are written in two separate steps.
		put(context, "userId", userId);
		put(context, "token", token);
	}

	public static void clearUserInfo() {
		clearUserInfo(null);
	}

	public static void clearUserInfo(Context context) {
		SharedPreferences.Editor e = prefs(context).edit();
		for (String key : USER_KEYS) {
			e.remove(key);
		}
		e.commit();
	}

	/** 用户 id，未登录为 "0" */
	public static String getUserId(Context context) {
		// A logged-out user gets "0", which isLogin, the cache file names and getUserDir all rely
		// on.
		return get(context, "userId", "0");
	}

	public static String getLocalUserId(Context context) {
		return getUserId(context);
	}

	public static String getMuserId(Context context) {
		return getUserId(context);
	}

	public static String getGuestId(Context context) {
		return getUserId(context);
	}

	public static String getAlternateUserId(Context context) {
		return getUserId(context);
	}

	public static String getToken(Context context) {
		return get(context, "token", "");
	}

	public static String getUserToken(Context context) {
		return getToken(context);
	}

	/** "1" 已登录，"0" 未登录 */
	public static String getLoginStatus(Context context) {
		return isLogin(context) ? "1" : "0";
	}

	public static String getLoginState(Context context) {
		return getLoginStatus(context);
	}

	public static boolean isLogin(Context context) {
		// Any stored id other than "0" counts as logged in, including an empty string.
		return !"0".equals(getUserId(context));
	}

	public static String getNickname(Context context) {
		return get(context, "nickname", "");
	}

	/** 正在看的别人的昵称（别人的个人中心取到时记下）；看自己的页面时为空 */
	public static String getNickName(Context context) {
		// Reads the viewing nickname, not the user's own nickname, which getNickname returns.
		return get(context, "viewingNickname", "");
	}

	public static String getPhone(Context context) {
		return get(context, "phone", "");
	}

	public static String getUserType(Context context) {
		return get(context, "userType", "");
	}

	public static void setViewingUserId(Context context, String userId) {
		put(context, "viewingUserId", userId);
		// Clears the nickname whenever the viewed user changes, so the previous user's name is not
		// shown.
		put(context, "viewingNickname", "");
	}

	/** 下载位置："sdCard"（默认）或其他存储卷的名字 */
	public static String getDownloadPathType(Context context) {
		return get(context, "downloadPathType", "sdCard");
	}

	public static void setDownloadPathType(Context context, String type) {
		put(context, "downloadPathType", type);
	}

	/** 当前用户的文件目录 */
	public static String getUserDir() {
		// Uses the current user's id, so a logged-out user's files go under the "0" directory.
		return ApiUrls.storagePath + "/" + getUserId(null);
	}
}
