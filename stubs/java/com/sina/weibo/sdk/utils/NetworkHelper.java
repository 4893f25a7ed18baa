// Stand-in for the Weibo SDK's network helper: clearCookies drops the web view cookies of a web sign-in.
package com.sina.weibo.sdk.utils;

import android.content.Context;
import android.webkit.CookieManager;

public class NetworkHelper {
    public static void clearCookies(Context context) {
        CookieManager.getInstance().removeAllCookies(null);
    }
}
