/*
 * Static helpers used by many screens. Connectivity checks delegate to NetworkUtil, login and
 * refresh checks read preferences through PreferenceUtil, and the click throttle keeps one
 * timestamp shared by all callers.
 */
package com.torravik.movie.all.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import com.torravik.movie.all.YOUApplication;

import java.io.Closeable;
import java.io.IOException;

/**
 * Network state, login state, click throttling and small input checks used across the screens.
 */
public final class NetworkUtils {

    // A cached page older than this is loaded again when its tab is shown.
    static final long REFRESH_INTERVAL = 30 * 60 * 1000L;
    static final long FAST_CLICK_INTERVAL = 500;
    /**
     * Shared by every caller of isFastClick, so a click on one button can make a click on another
     * count as fast.
     */
    private static long lastClickTime;

    private static Context app() {
        // The application context, so the no-argument checks work without a caller's context.
        return YOUApplication.getInstance().getApplicationContext();
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkConnected(context);
    }

    public static boolean isNetworkAvailable() {
        return NetworkUtil.isNetworkConnected(app());
    }

    public static boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(app());
    }

    /**
     * True on mobile data while the user has not allowed it (setting allowed_network_type).
     */
    public static boolean isMobileDataRestricted() {
        Context context = app();
        // Restricted only while on mobile data with allowed_network_type false or unset.
        return NetworkUtil.isMobileConnected(context)
                && !(Boolean) PreferenceUtil.getPreference(context, "allowed_network_type", false);
    }

    public static boolean isBlocked() {
        return !isNetworkAvailable();
    }

    /**
     * True when the time stored under prefKey (by getCurrentTime) is older than the refresh
     * interval, or none is stored.
     */
    public static boolean isRefreshDue(String prefKey) {
        long last = (Long) PreferenceUtil.getPreference(app(), prefKey, 0L);
        // With no stored value, last is 0, so the result is true. A value stored 10 minutes ago
        // gives 600000 ms, below the 1800000 ms interval, so the result is false.
        return System.currentTimeMillis() - last > REFRESH_INTERVAL;
    }

    /**
     * Logged in by phone ("3"), WeChat ("1") or Weibo ("2"): the value of is_login_success.
     */
    public static boolean isLoggedIn(Context context) {
        String state = (String) PreferenceUtil.getPreference(context, "is_login_success", "");
        // Any other value, including the empty default, means logged out.
        return "1".equals(state) || "2".equals(state) || "3".equals(state);
    }

    public static boolean isLogin(Context context) {
        return isLoggedIn(context);
    }

    /**
     * True for a second click within half a second of the previous one.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        long since = now - lastClickTime;
        // The first call is never fast, and since >= 0 rejects a stored time ahead of now. Clicks
        // at 1000 and 1300 ms give 300, so true. The time is recorded even for a fast click, so
        // taps every 400 ms all count as fast.
        boolean fast = lastClickTime != 0 && since >= 0 && since < FAST_CLICK_INTERVAL;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastClick();
    }

    /**
     * A phone number: 11 digits starting with 1, or the number the screen was opened with.
     */
    public static boolean checkPhoneInput(String phone, String defaultPhone) {
        if (TextUtils.isEmpty(phone)) {
            return false;
        }
        // The number the screen opened with is accepted as it is; any other number must be a 1
        // followed by ten more digits.
        return phone.equals(defaultPhone) || matches(phone, "^1\\d{10}$");
    }

    public static boolean matches(String input, String regex) {
        // Null gives false, and String.matches needs the whole input to match.
        return input != null && input.matches(regex);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
                // nothing left to do with a stream that will not close
            }
        }
    }

    /**
     * Fades the view from transparent to the theme colour (e.g. "#AF1E32"); a colour that does
     * not parse leaves the view as it is.
     */
    public static void setGradient(String colorStrategy, View view) {
        try {
            int color = Color.parseColor(colorStrategy);
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{color & 0x00FFFFFF, color});
            view.setBackground(drawable);
        } catch (RuntimeException ignored) {
            // keep the view's own background
        }
    }
}
