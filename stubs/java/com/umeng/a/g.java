// Stand-in for umeng analytics under its obfuscated name g (MobclickAgent): a(String)=onPageStart,
// b(String)=onPageEnd, b(Context)=onResume, a(Context)=onPause, a(Context,String[,Map])=onEvent, a()=start.
// Logs each call, sends nothing.
package com.umeng.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public class g {
    private static final String TAG = "umeng";

    public static void a() {
        Log.d(TAG, "start");
    }

    public static void a(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void b(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    public static void b(Context context) {
        Log.d(TAG, "onResume " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void a(Context context) {
        Log.d(TAG, "onPause " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void a(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }

    public static void a(Context context, String eventId, Map<String, String> values) {
        Log.d(TAG, "onEvent " + eventId + " " + values);
    }
}
