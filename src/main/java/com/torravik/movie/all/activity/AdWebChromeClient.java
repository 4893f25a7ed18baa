/*
 * Shows the title of each page loaded in AdActivity's web view in the header. When the loaded
 * address ends with "closePage", it empties and destroys the web view and finishes the activity.
 */
package com.torravik.movie.all.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class AdWebChromeClient extends WebChromeClient {

    final AdActivity activity;
    
    AdWebChromeClient(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        activity.tvTitleHead.setText(title);
        // This is checked on every title change, so any page whose address has this suffix ends
        // the activity.
        if (activity.wvAd.getUrl().endsWith("closePage")) {
            activity.wvAd.removeAllViews();
            if (activity.wvAd != null) {
                activity.wvAd.destroy();
            }
            activity.finish();
        }
    }
}
