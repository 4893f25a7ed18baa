// Stand-in for umeng analytics' obfuscated config class: a(String) sets the channel. Logs it, sends nothing.
package com.umeng.a;

import android.util.Log;

public class a_2 {
    public static void a(String channel) {
        Log.d("umeng", "channel " + channel);
    }
}
