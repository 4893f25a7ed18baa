/*
 * Cancel and error notifications shared by LoginCallback and ShareCallback.
 */
package com.torravik.movie.all.third.callback;

/**
 * Auth（登录授权）回调
 */

public interface AuthCallback {

    void onCancel();

    void onError();
}
