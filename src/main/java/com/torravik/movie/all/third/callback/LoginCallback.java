/*
 * Adds a success call that carries the WeiboUser parsed by WeiboRequestListener.
 */
package com.torravik.movie.all.third.callback;

import com.torravik.movie.all.third.weibo.WeiboUser;

/**
 * 登录授权回调接口
 */
public interface LoginCallback extends AuthCallback {

    void onSuccess(WeiboUser user);
}
