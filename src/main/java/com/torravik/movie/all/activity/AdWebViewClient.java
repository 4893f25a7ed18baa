/*
 * Forwards every page-finished event from the ad web view to AdActivity.onAdPageFinished, whatever
 * page or address finished.
 */
package com.torravik.movie.all.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

final class AdWebViewClient extends WebViewClient {

    final AdActivity activity;
    
    AdWebViewClient(AdActivity activity) {
        this.activity = activity;
    }
    @Override
    public final void onPageFinished(WebView view, String url) {
        activity.onAdPageFinished();
    }

}
