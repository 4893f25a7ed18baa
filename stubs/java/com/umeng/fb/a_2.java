// Stand-in for the umeng feedback agent (obfuscated a_2): c() would open the vendor's feedback screen;
// this one logs the call and shows nothing.
package com.umeng.fb;

import android.content.Context;
import android.util.Log;

public class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public void c() {
        Log.d("umeng.fb", "open feedback from " + context.getClass().getSimpleName());
    }
}
