// Stand-in for the Weibo SDK's shared message (text and image parts).
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
