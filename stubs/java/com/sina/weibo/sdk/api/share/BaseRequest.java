// Stand-in for the Weibo SDK's request base: transaction = the caller's id of the request.
package com.sina.weibo.sdk.api.share;

public abstract class BaseRequest {
    public String transaction;
}
