// Stand-in for the analytics agent under its obfuscated name b_2: b(Context)=onResume, a(Context)=onPause,
// a(String)=onPageStart, b(String)=onPageEnd, a(Context,String)=onEvent. Logs each call, sends nothing.
package com.d.a;

import android.content.Context;
import android.util.Log;

public class b_2 {
    private static final String TAG = "AnalyticsAgent";

    public static void b(Context context) {
        Log.d(TAG, "onResume " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void a(Context context) {
        Log.d(TAG, "onPause " + (context == null ? "null" : context.getClass().getSimpleName()));
    }

    public static void a(String page) {
        Log.d(TAG, "onPageStart " + page);
    }

    public static void b(String page) {
        Log.d(TAG, "onPageEnd " + page);
    }

    public static void a(Context context, String eventId) {
        Log.d(TAG, "onEvent " + eventId);
    }
}
