/*
 * Shows the page at VERSION_URL in a WebView, with a close icon in the header and the
 * current-version title. setListener enables JavaScript, focuses the view, installs a client that
 * replaces any failed load with the bundled invalid_link.html, and then loads the page.
 */
package com.torravik.movie.yod_v3.activity;

import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;

/**
 * 版本内部中转页面
 */
public class VersionTranfser extends BaseActivity {

    private LinearLayout headerLayout;
    WebView webView;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_version);

    }

    @Override
    protected void findViewById() {
        headerLayout = (LinearLayout) findViewById(R.id.pop_header);
        webView = (WebView) findViewById(R.id.webView);

        // The header views are inherited from BaseActivity; here they get the close icon and the
        // title background.
        iv_title_left.setImageResource(R.drawable.close);
        headerLayout.setBackgroundResource(R.drawable.title_background);

    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a(VersionTranfser.class.getSimpleName());
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b(VersionTranfser.class.getSimpleName());
        com.umeng.a.g.a(this);
    }

    @Override
    protected void setListener() {

        // Uses webView, so findViewById must have assigned it before this hook runs.
        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);
        webView.requestFocus();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // On any load error the bundled asset is shown in place of the failed page.
                webView.loadUrl("file:///android_asset/invalid_link.html");

            }

        });

        // The page is loaded after the client is installed, so load errors go to onReceivedError
        // above.
        webView.loadUrl(ApiUrls.VERSION_URL);

    }

    @Override
    protected void processLogic() {
        tv_title.setText(R.string.current_version_information);

    }

}
