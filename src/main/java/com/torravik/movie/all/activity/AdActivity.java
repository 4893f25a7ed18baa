/*
 * Shows an ad page in a WebView. start passes the URL as the "ad_url" extra, and onCreate reads it
 * back and shows a toast when it is empty or lacks an http or https prefix. onCreate then
 * configures the WebView and loads the URL. The chrome and view clients both receive this
 * activity, and onAdPageFinished reveals the title bar's close icon.
 */
package com.torravik.movie.all.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.util.ToastUtil;

/**
 * 广告显示页
 */
public class AdActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    @Bind(R.id.iv_headRight)
    ImageView ivHeadRight;
    @Bind(R.id.wv_ad)
    WebView wvAd;

    private String adUrl;

    public static void start(Context context, String adUrl) {
        // The extra key must match the one that onCreate reads.
        context.startActivity(new Intent(context, AdActivity.class).putExtra("ad_url", adUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        ButterKnife.bind(this);
        ivBack.setOnClickListener(v -> finish());
        adUrl = getIntent().getStringExtra("ad_url");
        if (TextUtils.isEmpty(adUrl) || !(adUrl.startsWith("http://") || adUrl.startsWith("https://")))
            ToastUtil.showToast(getApplicationContext(), R.string.address_invalid);
        //设置webChromeClient监听
        WebChromeClient webChromeClient = new AdWebChromeClient(AdActivity.this);
        wvAd.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // 0 is fully transparent in ARGB, so whatever lies behind the WebView shows through until
        // the page paints.
        wvAd.setBackgroundColor(0); // 设置背景色
        WebSettings webSettings = wvAd.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // 以下是多窗口的设置
        webSettings.setSupportMultipleWindows(true);
        webSettings.setSupportZoom(true); // 支持缩放
        webSettings.setBuiltInZoomControls(true); // 设置内置的缩放控件。
        webSettings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        // Together with overview mode, the page is laid out at its own viewport width and then
        // zoomed out to fit the screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        wvAd.setWebChromeClient(webChromeClient);
        if (wvAd != null) {
            wvAd.setWebViewClient(new AdWebViewClient(AdActivity.this));
            String adWebUrl = adUrl;
            if (wvAd != null) {
                wvAd.loadUrl(adWebUrl);
                wvAd.reload();
            }
        }
    }

    /**
     * Once a page has loaded, the title bar's right icon closes the ad page.
     */
    final void onAdPageFinished() {
        ivHeadRight.setVisibility(View.VISIBLE);
        ivHeadRight.setOnClickListener(new AdCloseListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
        AnalyticsAgent.onPageStart(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        AnalyticsAgent.onPageEnd(simpleName);
    }

}
