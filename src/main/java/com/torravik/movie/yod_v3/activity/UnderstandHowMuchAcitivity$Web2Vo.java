/*
 * Object that the page's JavaScript calls under the name "webView". playBack, finish, replay and
 * close forward message codes 6, 3, 4 and 5 to the activity's handler; shareResult and
 * inviteFriend set the share mode and dismiss the share popup directly.
 */
package com.torravik.movie.yod_v3.activity;

import android.os.Message;
import android.webkit.JavascriptInterface;

class UnderstandHowMuchAcitivity$Web2Vo {
    final UnderstandHowMuchAcitivity activity;

    UnderstandHowMuchAcitivity$Web2Vo(UnderstandHowMuchAcitivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void playBack(String url) {
        // JavascriptInterface methods run on a WebView background thread, so the URL travels in a
        // Message and the handler acts on it on the thread the handler belongs to.
        Message msg = activity.handler.obtainMessage();
        msg.what = 6;
        msg.obj = url;
        activity.handler.sendMessage(msg);
    }

    @JavascriptInterface
    public void shareResult(String title, String content) {
        com.umeng.a.g.a(activity.context, "share_result");
        // Mode 1 makes shareEvent share without content; mode 2 (inviteFriend) shares the movie id
        // stored in content.
        activity.shareResult = 1;
        activity.dissmisPopuShare(activity.webView);
    }

    @JavascriptInterface
    public void inviteFriend(String title) {
        com.umeng.a.g.a(activity.context, "invite_friends");
        activity.shareResult = 2;
        activity.dissmisPopuShare(activity.webView);
    }

    @JavascriptInterface
    public void finish() {

        activity.handler.sendEmptyMessage(3);
    }

    @JavascriptInterface
    public void replay(String request) {
        activity.handler.sendEmptyMessage(4);
    }

    @JavascriptInterface
    public void close() {

        activity.handler.sendEmptyMessage(5);
    }

}
