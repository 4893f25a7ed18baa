/*
 * Logging helpers over android.util.Log. The enabled switch silences the debug, info and verbose
 * levels, while errors are always written. Short names and aliases call the same methods.
 */
package com.torravik.movie.yod_v3.util;

import android.util.Log;

/**
 * 日志：debug/d、info/i、log、verbose、e、logException 都写到 android.util.Log。
 */
public class LogUtil {

	/**
	 * A public, mutable flag read on each call, so switching it takes effect right away.
	 */
	public static boolean enabled = true;

	public static void debug(String tag, String msg) {
		if (enabled) {
			// String.valueOf turns a null message into "null" before it reaches Log.
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void d(String tag, String msg) {
		debug(tag, msg);
	}

	public static void info(String tag, String msg) {
		if (enabled) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void i(String tag, String msg) {
		info(tag, msg);
	}

	public static void log(String tag, String msg) {
		debug(tag, msg);
	}

	public static void verbose(String tag, String msg) {
		if (enabled) {
			Log.v(tag, String.valueOf(msg));
		}
	}

	public static void e(String tag, String msg) {
		// Not gated by enabled, so errors are logged even when logging is switched off.
		Log.e(tag, String.valueOf(msg));
	}

	public static void logException(String tag, Throwable e) {
		Log.e(tag, "", e);
	}
}
