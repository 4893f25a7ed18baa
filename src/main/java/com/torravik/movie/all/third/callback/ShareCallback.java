/*
 * Adds a no-argument success, called when a Weibo share result code is 0.
 */
package com.torravik.movie.all.third.callback;

/**
 * Share（分享）回调
 */
public interface ShareCallback extends AuthCallback {

    void onSuccess();

}
