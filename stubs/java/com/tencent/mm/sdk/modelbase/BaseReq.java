// Stand-in for the WeChat SDK's (old com.tencent.mm.sdk) request base: transaction = the caller's request id.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
