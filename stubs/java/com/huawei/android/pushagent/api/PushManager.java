// Stand-in for the Huawei push SDK's PushManager. The push service is not rebuilt: requestToken gives this
// installation a token (made once, kept in the app's preferences) and delivers it to the app's push receiver
// as the REGISTRATION broadcast, as the push service would.
package com.huawei.android.pushagent.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.huawei.android.pushagent.PushReceiver;

import java.util.UUID;

public class PushManager {
    public static void requestToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("huawei_push_standin", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        Intent intent = new Intent(PushReceiver.ACTION_REGISTRATION);
        intent.setPackage(context.getPackageName());
        intent.putExtra("device_token", token);
        intent.putExtra("belongId", "1");
        context.sendBroadcast(intent);
    }
}
