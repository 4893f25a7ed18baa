// Stand-in for the Weibo SDK's sign-in error (error code, error type, description).
package com.sina.weibo.sdk.exception;

public class WeiboAuthException extends WeiboException {
    private final String errorCode;
    private final String errorType;

    public WeiboAuthException(String errorCode, String errorType, String description) {
        super(description);
        this.errorCode = errorCode;
        this.errorType = errorType;
    }

    @Override
    public String toString() {
        return "WeiboAuthException[" + errorCode + ", " + errorType + "]: " + getMessage();
    }
}
