/*
 * Hosts a WebView that loads the WEB_URL extra and lets page scripts reach app data. findViewById
 * applies an optional background color and records an open event when a title extra is present.
 * setListener wires the share and back buttons. processLogic enables JavaScript, loads the page
 * when the network is up, and registers Web2JavaInterface under the name "webView". Page scripts
 * call back through that bridge into getUserInfo, getNetInfo and getDeviceInfo, and set pageName,
 * which decides how Back behaves.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Context;
import android.graphics.Color;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.DeviceUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.MyBackView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 公用的内嵌加载页面 。
 * 
 */
public class CommonWebViewActivity extends BaseMusicActivity {
    
    WebView webView;
    private MyBackView backView;
    private LinearLayout container;
    /**
     * Set by page script through Web2JavaInterface.openPageName on the JavaScript bridge thread.
     * onKeyDown walks web history only while it equals "activityInfo.html".
     */
    String pageName = "";
    
    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a("CommonWebViewActivity");
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b("CommonWebViewActivity");
        com.umeng.a.g.a(this);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_common_webview);
    }
    
    @Override
    protected void findViewById() {
        container = (LinearLayout) findViewById(R.id.container);
        String title = getIntent().getStringExtra("");
        String bgColorString  = getIntent().getStringExtra("");
        // A missing or empty color string keeps the layout's own background; a non-empty one must
        // be a format Color.parseColor accepts, such as "#RRGGBB".
        if(!TextUtils.isEmpty(bgColorString)){
            int bgColor = Color.parseColor(bgColorString);
            container.setBackgroundColor(bgColor);
        }
        
        // The open event is recorded only when a title extra is present; contentId may be null.
        if(title!=null){
            String contentId = getIntent().getStringExtra("contentId");
            Map<String,String> map = new HashMap<String,String>();
            map.put("", title);
            map.put("contentId", contentId);
            EventTracker.trackEvent(this, "", map);
        }
        
        webView = (WebView) findViewById(R.id.webwidget);
        backView = (MyBackView) findViewById(R.id.backView);
    }

    @Override
    protected void setListener() {
        iv_title_right.setImageResource(R.drawable.share_friend_press);
        iv_title_right.setVisibility(View.VISIBLE);
        iv_title_right.setOnClickListener(new ShareClickListener(this));
        backView.setOnClickListener(new BackClickListener(this));
    }
    
    @Override
    public void shareEvent(int flag, View v) {
        // Flag 0 first gives ShareManager a Weibo API object. Every flag then shares the title-bar
        // text, the WEB_URL link and the contentId extra as the share type.
        if(flag == 0){
            ShareManager.getInstance(this).setWeiboApi(WeiboShareSDK.createWeiboAPI(this, ""));
        }
        String title = tv_title.getText().toString().trim();
        final String webLink = getIntent().getStringExtra("WEB_URL");
        String sType = getIntent().getStringExtra("contentId");
        shareSnippetWithType("", null,null, title, flag, webLink, sType, "");
    } 

    @Override
    protected void processLogic() {
        WebSettings webSettings = webView.getSettings();
        // Page scripts can call the "webView" bridge added below only because JavaScript is
        // enabled here.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.requestFocus();
        setPopuShare();
        LogUtil.info("Backgroundmusic", "WEB_URL"+getIntent().getStringExtra("WEB_URL"));
        // When offline, only a toast is shown and no page is loaded, but the clients and bridge
        // are still installed below.
        if (ScreenUtil.isNetworkAvailable(this)) {
            webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
        } else {
            ToastUtil.show(getApplicationContext(),
                    "");
        }

        webView.setWebViewClient(new CommonWebViewClient(this));
        webView.addJavascriptInterface(new Web2JavaInterface(CommonWebViewActivity.this), "webView");

        webView.setWebChromeClient(new CommonWebChromeClient(this));
    }

    /**
     * Called from page script through Web2JavaInterface.getUserInfo. islogin is 1 when the user id
     * is not "0", otherwise 0, and usertype is filled from UserUtil.getUserType. putOpt leaves out
     * keys whose value is null. If an exception is thrown, the fields set so far are still
     * returned as a JSON string.
     */
    public final String getUserInfo() {
        JSONObject json = new JSONObject();
        try {
            String userId = UserUtil.getUserId(CommonWebViewActivity.this);
            String nickname = UserUtil.getNickname(mContext);
            String userIcon = UserUtil.getUserType(mContext);
            int isLogin = !UserUtil.getUserId(CommonWebViewActivity.this).equals("0") ? 1 : 0;
            String channelId = YodApplication.getChannelName();
            json.putOpt("userId", userId);
            json.putOpt("nickname", nickname);
            json.putOpt("usertype", userIcon);
            json.putOpt("islogin", isLogin);
            json.putOpt("channelid", channelId);
        } catch (Exception e) {
            Log.e("CommonWebViewActivity", "获取信息出错", e);
        }
        return json.toString();
    }

    /**
     * Reached from page script through the bridge. getLine1Number may return null, in which case
     * putOpt leaves "phonenum" out. Any exception returns the object as built up to that point.
     */
    final String getNetInfo() {
        JSONObject json = new JSONObject();
        try {
            TelephonyManager tm = (TelephonyManager) this
                    .getSystemService(Context.TELEPHONY_SERVICE);
            String phoneNum = tm.getLine1Number();

            // 是wifi时为数字1，否则为字符串"0"
            Object isWifi = ScreenUtil.isWifi(this) ? Integer.valueOf(1) : "0";
            json.putOpt("phonenum", phoneNum);
            json.putOpt("iswifi", isWifi);
        } catch (Exception e) {
            Log.e("CommonWebViewActivity", "获取信息出错", e);
        }
        LogUtil.debug("Backgroundmusic", json.toString());
        return json.toString();
    }

    /**
     * version reads like "Android 9"; photye holds the device model and imei comes from
     * DeviceUtil. A failure partway still returns the keys already set.
     */
    final String getDeviceInfo() {
        JSONObject json = new JSONObject();
        try {
            String version = "Android " + android.os.Build.VERSION.RELEASE;
            String photye = android.os.Build.MODEL;
            String imei = DeviceUtil.getImei(CommonWebViewActivity.this);
            json.putOpt("version", version);
            json.putOpt("photye", photye);
            json.putOpt("imei", imei);
        } catch (Exception e) {
            Log.e("CommonWebViewActivity", "获取信息出错", e);
        }
        return json.toString();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through web history only when there is history and the page has reported its
        // name as activityInfo.html; otherwise the superclass handles the key.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack() && "activityInfo.html".equals(pageName)) { // 表示按返回键
            webView.goBack(); // 后退
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
