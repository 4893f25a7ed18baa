// Stand-in for the QQ open SDK's QQAuth (the app id holder the sign-in is made under).
package com.tencent.connect.auth;

import android.content.Context;

public class QQAuth {
    private final String appId;

    private QQAuth(String appId) {
        this.appId = appId;
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(appId);
    }

    @Override
    public String toString() {
        return "QQAuth[" + appId + "]";
    }
}
