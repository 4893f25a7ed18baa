/*
 * Callback that UpdateDialog invokes after the update download succeeds.
 */
package com.torravik.movie.all.view.dialog;

public interface DialogListener {

    /** 安装回调 */
    void onInstall();
}
