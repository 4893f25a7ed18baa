/*
 * Receives a WeChat SDK response together with the order code it belongs to.
 */
package com.torravik.movie.all.third.pay.callback;

import com.tencent.mm.sdk.modelbase.BaseResp;

public interface BaseRespCallback {
    void onResult(BaseResp resp, String productCode);
}
