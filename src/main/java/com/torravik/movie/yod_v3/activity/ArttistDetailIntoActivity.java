/*
 * Shows an actor page in a WebView: processLogic loads the "url" extra with JavaScript enabled,
 * registers this activity for page scripts under the name "androidInterface", and installs chrome
 * and view clients built around the activity. The root background takes the "mianColor" extra when
 * present.
 */
package com.torravik.movie.yod_v3.activity;

import android.graphics.Color;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.util.LogUtil;

public class ArttistDetailIntoActivity extends BaseActivity {

	private WebView webView;
	private ImageView headerImage;
	private RelativeLayout rootLayout;
	/**
	 * Name under which page scripts see this activity.
	 */
	private static String JS_INTERFACE_NAME = "androidInterface";

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_player_actor_web);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ArttistDetailIntoActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ArttistDetailIntoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void findViewById() {
		headerImage = (ImageView) findViewById(R.id.iv_actor__header);
		webView = (WebView) findViewById(R.id.webView_actor);
		rootLayout = (RelativeLayout) findViewById(R.id.rl_artist_detail);
	}

	@Override
	protected void setListener() {
		tv_title.setText("");
	}

	@Override
	protected void processLogic() {
		iv_title_left.setImageResource(R.drawable.ic_command_back);
		WebSettings settings = webView.getSettings();
		// JavaScript has to be on for the page to call the interface registered below.
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		String url = getIntent().getStringExtra("url");
		LogUtil.log(YOD_TAG, "url-------->" + url);
		webView.loadUrl(url);
		webView.addJavascriptInterface(this, JS_INTERFACE_NAME);
		IntoWebChromeClient webChromeClient = new IntoWebChromeClient(this);
		webView.setWebChromeClient(webChromeClient);
		IntoWebViewClient webViewClient = new IntoWebViewClient(this);
		webView.setWebViewClient(webViewClient);
		String mainColor = getIntent().getStringExtra("mianColor");
		// Color.parseColor throws on a string it cannot read, so the extra must be a valid color
		// such as "#336699".
		if (mainColor != null)
			rootLayout.setBackgroundColor(Color.parseColor(mainColor));
	}
}
