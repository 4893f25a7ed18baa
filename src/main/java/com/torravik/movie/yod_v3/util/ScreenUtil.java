/*
 * Shared helpers for screen sizes, network state, opening login, cache file names, image options,
 * colours and a progress dialog. The cache key is the interface name unchanged, and the file name
 * adds the current user id from UserUtil, so cached data is kept per user. init stores the screen
 * size through UserUtil for later reads. Colour helpers take the film colour as a hex string or
 * int and derive text, shadow, tint and gradient colours from it.
 */
package com.torravik.movie.yod_v3.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.TypedValue;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

/**
 * 屏幕、网络、登录入口与缓存文件名的工具。
 * 缓存规则（一条）：请求的缓存键 getCacheKey(ctx, 接口名) = 接口名；键对应的文件名
 * getFileName = getCacheFileName = 用户id_键.txt，放在应用的 files 目录下。
 */
public class ScreenUtil {

	/** 登录界面（账号模块） */
	public static final String LOGIN_ACTIVITY = "com.torravik.movie.yod_v3.activity.LoginAndRegestActivity";

	public static String getCacheKey(Context context, String name) {
		// The context is not used; the key is just the name, so the same name always maps to the
		// same file for a given user.
		return name;
	}

	public static String getFileName(Context context, String key) {
		// For example, user "42" and key "Home.do" give "42_Home.do.txt"; a logged-out user gets
		// the "0_" prefix.
		return UserUtil.getUserId(context) + "_" + key + ".txt";
	}

	public static String getCacheFileName(Context context, String key) {
		return getFileName(context, key);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// No connectivity service or no active network counts as offline.
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Connected mobile data returns false here even though isNetworkAvailable is true.
		return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** 去掉状态栏后的高度 */
	public static int getWindowHeight(Context context) {
		// Full height minus the status bar; if that resource is missing, the full height is
		// returned.
		return getScreenHeight(context) - getStatusBarHeight(context);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// The platform dimension is looked up by name; an id of 0 means not found, and the height
		// is then taken as 0.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	/** 记下屏幕尺寸（主页启动时） */
	public static void init(Activity activity) {
		// Stored as ints through UserUtil.put, so they must be read back with an Integer default.
		UserUtil.put(activity, "screenWidth", getScreenWidth(activity));
		UserUtil.put(activity, "screenHeight", getScreenHeight(activity));
	}

	/**
	 * 按 720 宽的设计稿缩放的尺寸：(base + extra) * 屏宽 / 720，再加 margin dp。
	 */
	public static int getScaledSize(Context context, int margin, int base, int extra) {
		// Multiplies before dividing so integer maths keeps precision; for example, base 100,
		// extra 20 on a 1080-pixel-wide screen gives 120×1080/720 = 180, plus the margin in dp.
		return (base + extra) * getScreenWidth(context) / 720 + dpToPx(context, margin);
	}

	public static int dpToPx(Context context, float dp) {
		// The result is truncated to an int; for example, 10 dp at density 1.5 gives 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/** 打开登录界面 */
	public static void startLogin(Context context) {
		Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
		// A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void toLogin(Context context) {
		startLogin(context);
	}

	public static void goToLogin(Context context) {
		startLogin(context);
	}

	public static void showLogin(Context context) {
		startLogin(context);
	}

	/** 图片显示选项：itemType 只决定占位的底色（0 深灰，其余浅灰） */
	public static DisplayImageOptions getImageOptions(int itemType, boolean cacheInMemory, boolean cacheOnDisc) {
		// The same drawable serves for both an empty URI and a failed load.
		ColorDrawable holder = new ColorDrawable(itemType == 0 ? Color.DKGRAY : Color.LTGRAY);
		return new DisplayImageOptions.Builder()
				.showImageForEmptyUri(holder)
				.showImageOnFail(holder)
				.cacheInMemory(cacheInMemory)
				.cacheOnDisk(cacheOnDisc)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.imageScaleType(ImageScaleType.EXACTLY)
				.build();
	}

	public static DisplayImageOptions getDisplayOptions(int itemType, boolean cacheInMemory, boolean cacheOnDisc) {
		return getImageOptions(itemType, cacheInMemory, cacheOnDisc);
	}

	// ---- 颜色（影片的配色 peiSe / 主题色） ----

	/** 亮度低于一半为深色 */
	public static boolean isDarkColor(int color) {
		// A weighted luma in the 0–255 range; for example, pure red gives 255×299/1000 = 76, which
		// is dark, and white gives 255, which is light.
		int y = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
		return y < 128;
	}

	/** "#rrggbb"、"rrggbb" 或 "#aarrggbb"；不是颜色时为灰色 */
	public static int parseColorValue(String hex) {
		if (TextUtils.isEmpty(hex)) {
			return Color.GRAY;
		}
		try {
			// A missing "#" is added first; text that Color.parseColor rejects falls back to grey,
			// as does empty text.
			return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
		} catch (IllegalArgumentException e) {
			return Color.GRAY;
		}
	}

	/** 放在这个底色上的文字颜色：深色底用白字，浅色底用黑字 */
	public static int getTextColor(int bgColor) {
		return isDarkColor(bgColor) ? Color.WHITE : Color.BLACK;
	}

	public static int getTextColor(String bgColor) {
		return getTextColor(parseColorValue(bgColor));
	}

	public static int parseTextColor(String bgColor) {
		return getTextColor(bgColor);
	}

	/** 圆角的纯色底 */
	public static Drawable createRoundDrawable(int color) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setCornerRadius(8);
		return d;
	}

	public static Drawable createButtonBackground(int color) {
		return createRoundDrawable(color);
	}

	public static Drawable getButtonBackground(int color) {
		return createRoundDrawable(color);
	}

	public static Drawable createBackground(int color) {
		return createRoundDrawable(color);
	}

	/** 按配色给视图上底色（配色为空时不变） */
	public static void setPeiSeBackground(String colorHex, View view) {
		if (!TextUtils.isEmpty(colorHex) && view != null) {
			// The hex string goes through parseColorValue, so a colour that cannot be parsed
			// paints the view grey.
			view.setBackgroundColor(parseColorValue(colorHex));
		}
	}

	public static void setViewBackgroundColor(View view, int color) {
		view.setBackgroundColor(color);
	}

	/** 阴影色：同色，约 80% 不透明 */
	public static int getShadowColor(int color) {
		// Keeps the RGB and sets alpha to 0xCC, which is 204 of 255, about 80% opaque.
		return (color & 0x00ffffff) | 0xcc000000;
	}

	/** 从透明渐变到该颜色的底 */
	public static void setGradient(View view, int color) {
		view.setBackgroundDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
				new int[] { color & 0x00ffffff, color }));
	}

	/** 着色：颜色压暗到 80% */
	public static int computeTintColor(int color) {
		// Each channel becomes four fifths of its value with alpha kept; for example, 200 becomes
		// 160.
		return Color.argb(Color.alpha(color), Color.red(color) * 4 / 5, Color.green(color) * 4 / 5,
				Color.blue(color) * 4 / 5);
	}

	public static void applyTintColor(View view, int color) {
		if (view != null) {
			view.setBackgroundColor(color);
		}
	}

	public static ProgressDialog createProgressDialog(Context context) {
		ProgressDialog d = new ProgressDialog(context);
		d.setMessage("加载中...");
		// Touching outside does not close the dialog; the back key is not changed here.
		d.setCanceledOnTouchOutside(false);
		return d;
	}

	// ---- 统计 ----

	/** 统计初始化（友盟） */
	public static void initTracking(Context context) {
		com.umeng.a.g.a();
	}

	/** 报告一次启动（友盟会话开始） */
	public static void reportStartup(Context context) {
		com.umeng.a.g.b(context);
	}
}
