// Stand-in for the QQ open SDK's log helper.
package com.tencent.open.utils;

import android.util.Log;

public class Util {
    public static void logd(String tag, String msg) {
        Log.d(tag, msg);
    }
}
