// Stand-in for the Weibo SDK's response base: errCode 0 = done, 1 = cancelled, 2 = failed; errMsg = reason.
package com.sina.weibo.sdk.api.share;

import android.os.Bundle;

public abstract class BaseResponse {
    static final String KEY_ERRCODE = "_weibo_resp_errcode";
    static final String KEY_ERRMSG = "_weibo_resp_errstr";
    static final String KEY_TRANSACTION = "_weibo_transaction";

    public int errCode;
    public String errMsg;
    public String transaction;

    BaseResponse() {
    }

    BaseResponse(Bundle bundle) {
        if (bundle != null) {
            errCode = bundle.getInt(KEY_ERRCODE);
            errMsg = bundle.getString(KEY_ERRMSG);
            transaction = bundle.getString(KEY_TRANSACTION);
        }
    }
}
