// Stand-in for the WeChat SDK's response base: errCode 0 = done, -1 = failed, -2 = cancelled; errStr = reason.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
}
