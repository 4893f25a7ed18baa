/*
 * A WebView set up at inflation to run JavaScript and draw over a transparent background. Page
 * loading goes to a PageLoadClient that is given a progress dialog built by ScreenUtil.
 */
package com.torravik.movie.yod_v3.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.torravik.movie.yod_v3.util.ScreenUtil;

public class MyWebView extends WebView {

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ProgressDialog mRoundProgressDialog = ScreenUtil.createProgressDialog(context);
		WebSettings mWebSettings = getSettings();
		mWebSettings.setJavaScriptEnabled(true);
		setBackgroundColor(0);
		setWebViewClient(new PageLoadClient(this, mRoundProgressDialog));
	}

	
}
