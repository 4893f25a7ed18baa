package com.torravik.movie.yod_v3.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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
		return name;
	}

	public static String getFileName(Context context, String key) {
		return UserUtil.getUserId(context) + "_" + key + ".txt";
	}

	public static String getCacheFileName(Context context, String key) {
		return getFileName(context, key);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static boolean isNetworkConnected(Context context) {
		return isNetworkAvailable(context);
	}

	public static boolean isWifi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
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
		return getScreenHeight(context) - getStatusBarHeight(context);
	}

	public static int getStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int dpToPx(Context context, float dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
				context.getResources().getDisplayMetrics());
	}

	public static int dipToPx(Context context, float dp) {
		return dpToPx(context, dp);
	}

	/** 打开登录界面 */
	public static void startLogin(Context context) {
		Intent intent = new Intent().setClassName(context, LOGIN_ACTIVITY);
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

	/** 影片配色（"#RRGGBB"）作为 view 的背景；空配色不动 */
	public static void setPeiSeBackground(String peiSe, android.view.View view) {
		if (view != null && peiSe != null && peiSe.startsWith("#")) {
			view.setBackgroundColor(Color.parseColor(peiSe));
		}
	}

	/** 配色的阴影色：同色，亮度减半 */
	public static int getShadowColor(int color) {
		return Color.argb(Color.alpha(color), Color.red(color) / 2, Color.green(color) / 2, Color.blue(color) / 2);
	}

	/** 从透明到 color 的竖直渐变背景 */
	public static void setGradient(android.view.View view, int color) {
		view.setBackgroundDrawable(new android.graphics.drawable.GradientDrawable(
				android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM, new int[] { color & 0x00ffffff, color }));
	}

	/** 圆角按钮背景，color 为 0 时用默认的红色 */
	public static android.graphics.drawable.Drawable createRoundDrawable(int color) {
		android.graphics.drawable.GradientDrawable d = new android.graphics.drawable.GradientDrawable();
		d.setColor(color == 0 ? 0xffaf1e32 : color);
		d.setCornerRadius(12);
		return d;
	}

	/** 深色（亮度低于一半）时为 true */
	public static boolean isDarkColor(int color) {
		return (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000 < 128;
	}
}
