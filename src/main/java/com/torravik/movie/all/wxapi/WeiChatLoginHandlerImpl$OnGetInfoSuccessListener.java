/*
 * Callback that receives the parsed WeChat user info once both requests succeed.
 */
package com.torravik.movie.all.wxapi;

import com.torravik.movie.all.third.model.WeChatLoginInfo;

public interface WeiChatLoginHandlerImpl$OnGetInfoSuccessListener
{
    void getUserInfo(WeChatLoginInfo wechatUserInfo);
}
