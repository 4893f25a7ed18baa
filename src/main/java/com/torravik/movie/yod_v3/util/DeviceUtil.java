/*
 * Reads device and app facts for request parameters. Every getter swallows failures and returns an
 * empty string or 0 instead of throwing. The push token is the only state, kept in a static field
 * that setToken fills and getToken reads. The Display getters are aliases of the Screen getters.
 */
package com.torravik.movie.yod_v3.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * 设备信息：串号、屏幕、版本、地址。读不到时给空串（串号退到 ANDROID_ID）。
 */
public class DeviceUtil {

	/** 推送令牌（华为推送 onToken 时记下） */
	private static String token = "";

	/**
	 * Empty until setToken runs, never null.
	 */
	public static String getToken() {
		return token;
	}

	public static void setToken(String pushToken) {
		// Null is stored as an empty string, so getToken never returns null.
		token = pushToken == null ? "" : pushToken;
	}

	public static String getImei(Context context) {
		String id = null;
		try {
			// getDeviceId can throw without the phone-state permission; the catch leaves id null,
			// so the ANDROID_ID fallback below takes over.
			id = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		} catch (Exception e) {
			// 没有权限或没有电话功能
		}
		// An empty device id also falls back to ANDROID_ID; if that is null too, the result is an
		// empty string.
		if (id == null || id.length() == 0) {
			id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}
		return id == null ? "" : id;
	}

	public static String getImsi(Context context) {
		try {
			String s = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
			return s == null ? "" : s;
		} catch (Exception e) {
			return "";
		}
	}

	public static String getMacAddress(Context context) {
		try {
			// The application context is used to look up the Wi-Fi service.
			WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
			String mac = wm.getConnectionInfo().getMacAddress();
			return mac == null ? "" : mac;
		} catch (Exception e) {
			return "";
		}
	}

	/** 第一个非回环的 IPv4 地址 */
	public static String getIpAddress() {
		try {
			Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
			while (nis != null && nis.hasMoreElements()) {
				Enumeration<InetAddress> as = nis.nextElement().getInetAddresses();
				while (as.hasMoreElements()) {
					InetAddress a = as.nextElement();
					// A four-byte address is IPv4, which skips IPv6 addresses; the first match in
					// enumeration order is returned.
					if (!a.isLoopbackAddress() && a.getAddress().length == 4) {
						return a.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
			// 没有网络接口
		}
		return "";
	}

	public static String getAppVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static int getVersionCode(Context context) {
		try {
			// Returns 0 when the app's own package cannot be found, the same as getAppVersion's
			// empty string.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	private static DisplayMetrics metrics(Context context) {
		// All size getters read the context's resources, so the values follow that context's
		// current configuration.
		return context.getResources().getDisplayMetrics();
	}

	public static int getScreenWidth(Context context) {
		return metrics(context).widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return metrics(context).heightPixels;
	}

	public static float getScreenDensity(Context context) {
		return metrics(context).density;
	}

	public static int getDisplayWidth(Context context) {
		return getScreenWidth(context);
	}

	public static int getDisplayHeight(Context context) {
		return getScreenHeight(context);
	}

	public static float getDisplayDensity(Context context) {
		return getScreenDensity(context);
	}
}
