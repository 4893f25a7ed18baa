/*
 * Shows one detail page in a WebView and loads it lazily through loadContent, the LazyFragment
 * hook, which does nothing until both the view exists and the inherited mvGrid flag is set.
 * onCreate reads the url that newInstance packed into the arguments and derives baseUrl, which the
 * JavaScript bridge later uses to resolve image paths. Lifecycle callbacks pass pause and resume
 * on to the WebView, and onDestroy tears it down and leaves webView null. Custom views that the
 * page shows are tracked through customView and CustomWebChromeClient.
 */
package com.torravik.movie.yod_v3.fragment;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.widget.MiniLoadingView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class InformationDetailFrag extends LazyFragment {

	public WebView webView;
	private boolean viewCreated = false;
	FrameLayout fullscreenContainer;
	public View customView;
	private static Long timeout = 15000L;
	public CustomWebChromeClient chromeClient;

	// Loads the imageload.js asset script into the page
	static void injectImageScript(InformationDetailFrag frag) {
		// readAsset returns an empty string on any failure, so a missing asset skips the load; the
		// asset text itself is handed to loadUrl.
		String script = frag.readAsset("imageload.js");
		if (!TextUtils.isEmpty(script)) {
			frag.webView.loadUrl(script);
		}
	}

	/**
	 * The url must contain a slash, because onCreate cuts baseUrl at the last one and substring
	 * fails when lastIndexOf returns -1.
	 */
	public static Fragment newInstance(int pos, int contentId, String url) {
		Fragment fragment = new InformationDetailFrag();
		Bundle args = new Bundle();
		args.putInt("pos", pos);
		args.putInt("contentId", contentId);
		args.putString("url", url);
		fragment.setArguments(args);
		return fragment;
	}

	String tag = "InformationDetailFrag";
	/**
	 * 页面路径
	 */
	private String url;
	private int position;
	private int contentId;
	MiniLoadingView loadingView;
	String baseUrl;
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		position = bundle.getInt("pos");
		// The container is looked up in the host activity's views, not in this fragment's layout.
		fullscreenContainer = (FrameLayout) getActivity()
				.findViewById(R.id.fullscreen_custom_content);
		contentId = bundle.getInt("contentId");
		url = bundle.getString("url");
		baseUrl = url.substring(0,url.lastIndexOf("/") );
	}

	WebChromeClient.CustomViewCallback customViewCallback;

	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup convertView, Bundle savedInstanceState) {
		View root = inflater.inflate(R.layout.frag_yod_gride, convertView, false);
		LogUtil.debug(tag, "  onCreateView ");
		webView = (WebView) root.findViewById(R.id.webView);
		webView.setBackgroundResource(R.color.white);
		loadingView = (MiniLoadingView) root.findViewById(R.id.loadingView);
		if (getSdkVersion() >= 14) {
			getActivity().getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
					WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		}
		TextView text = (TextView) root.findViewById(R.id.vip_text);
		text.setText(position + "");
		// The flag has to be set before loadContent runs, or that method's guard would skip the
		// first load.
		viewCreated = true;
		loadContent();
		return root;
	}

	/**
	 * Lines are joined without separators, so line breaks are dropped, and any exception discards
	 * partial text and returns an empty string.
	 */
	final String readAsset(String file) {
		String text = "";
		InputStreamReader input = null;
		BufferedReader reader = null;
		try {
			input = new InputStreamReader(getResources().getAssets()
					.open(file));
			reader = new BufferedReader(input);
			String line;
			while ((line = reader.readLine()) != null) {
				text = text + line;
			}
		} catch (Exception e) {
			e.printStackTrace();
			text = "";
		}
		return text;
	}

	@Override
	public final void onPause() {
		super.onPause();
		try {
			// WebView.onPause is reached by reflection, and any failure is only printed.
			Method m = webView.getClass().getMethod("onPause");
			m.invoke(webView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onStop() {
		webView.onPause();
		super.onStop();
	}

	@Override
	public final void onDestroy() {
		// Loading stops and both clients are detached before destroy, so no callbacks reach this
		// fragment afterwards.
		webView.stopLoading();
		webView.setWebChromeClient(null);
		webView.setWebViewClient(null);
		webView.destroy();
		webView = null;
		super.onDestroy();
	}
	@Override
	public final void onStart() {
		super.onStart();
		webView.onResume();
	}
	@Override
	public final void onResume() {
		super.onResume();
		try {
			Method m = webView.getClass().getMethod("onResume");
			m.invoke(webView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int getSdkVersion() {
		int sdkVersion = 0;
		try {
			sdkVersion = Build.VERSION.SDK_INT;
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return sdkVersion;

	}

	/**
	 * Returns true only when a custom view is showing, after asking the chrome client to hide it.
	 */
	public final boolean hideCustomView() {
		if (customView != null) {
			chromeClient.onHideCustomView();
			return true;
		} else {
			return false;
		}
	}

	@Override
	protected final void loadContent() {
		super.loadContent();
		// Both conditions must hold, whether the call comes from onCreateView or from the
		// lazy-loading base class.
		if (viewCreated && mvGrid) {
			WebSettings settings = webView.getSettings();
			settings.setPluginState(WebSettings.PluginState.ON);
			settings.setJavaScriptEnabled(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.setBackgroundResource(R.color.white);
			settings.setCacheMode(WebSettings.LOAD_DEFAULT);
			// Page JavaScript reaches openImage through the name "imagelistener".
			webView.addJavascriptInterface(new InformationDetailFrag$JavascriptInterface(this, getActivity()),
					"imagelistener");
			webView.setHorizontalScrollBarEnabled(false);
			webView.loadUrl(url);
			// The chrome client is created only once, so repeated loads keep the instance that
			// tracks customView.
			if (chromeClient == null) {
				chromeClient = new CustomWebChromeClient(this);
			}
			webView.setWebChromeClient(chromeClient);
			webView.setWebViewClient(new PageWebViewClient(this));

			// Records an analytics event with an empty name that carries the content id.
			Map<String, String> params = new HashMap<String, String>();
			params.put("contentId", contentId + "");
			EventTracker.onEvent(getActivity(), "", params);
			LogUtil.debug(logTag, "");
		}
	}

	@Override
	public final void onDestroyView() {
		super.onDestroyView();

	}

}
