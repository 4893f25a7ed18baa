/*
 * Keeps one shared instance, created on first use, that holds WeChat result callbacks keyed by
 * order code.
 */
package com.torravik.movie.all.third.pay.callback;

import java.util.HashMap;

public class CallbackRegistry {
    private static CallbackRegistry instance;
    /**
     * Starts null; WeiXinProvider.pay creates the map on first use.
     */
    public HashMap<String, BaseRespCallback> callbacks;// 支付结果回调缓存

    public static CallbackRegistry getInstance() {
        // The second null check inside the lock keeps two threads that both saw null from creating
        // two instances.
        if (instance == null)
            synchronized(CallbackRegistry.class) {
                if (instance == null)
                    instance = new CallbackRegistry();
            }

        return instance;
    }

}
