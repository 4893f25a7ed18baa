/*
 * Hosts a web page for a movie, built from UNDERSTAND_URL plus a query string of intent extras and
 * device details, and reacts to calls the page makes through UnderstandHowMuchAcitivity$Web2Vo.
 * processLogic applies the background colour from the "peiSe" extra, picks white or black text for
 * it, fills params, joins them into paramBuilder and loads the page. It also starts a thread that
 * sends a HEAD request to the same URL and shows statusView if that fails. Bridge calls reach
 * handler, which runs doFinish in the page, closes the screen or opens MovieDetailsActivity;
 * shareEvent uses the mode the bridge stored in shareResult to choose what to share.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.DeviceUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpHead;
import org.apache.http.impl.client.DefaultHttpClient;

public class UnderstandHowMuchAcitivity extends BaseMusicActivity {

    private RelativeLayout rootLayout;
    Context context;
    WebView webView;
    String bgColor;
    private static int requestCode = 202;
    private static String jsInterfaceName = "webView";
    static String baseUrl = ApiUrls.UNDERSTAND_URL + "";
    String content;
    StringBuilder paramBuilder;
    private String packageId;
    String cnName;
    TextView statusView;
    private DefaultHttpClient httpClient;
    private HashMap<String, String> params;

    /**
     * Runs bridge requests: 3 and 4 call the page's doFinish, 5 closes the screen, and 6 opens
     * MovieDetailsActivity with the URL in msg.obj.
     */
    Handler handler = new Handler() {

        public void handleMessage(android.os.Message msg) {

            switch (msg.what) {
                case 4:
                case 3:

                    // doFinish is run in the page only for a logged-in user; otherwise the message
                    // does nothing.
                    if (UserUtil.isLogin(UnderstandHowMuchAcitivity.this)) {
                        webView.loadUrl("javascript:doFinish()");
                    }
                    break;
                case 5:
                    MovieDetailsActivity.isBackFromMusic = true;
                    finish();
                    break;
                case 6:
                    // Once Back has been pressed, a late playback request is dropped instead of
                    // opening a new screen.
                    if (isBackDown) return;
                    String url = (String) msg.obj;
                    Intent intent = new Intent(UnderstandHowMuchAcitivity.this, MovieDetailsActivity.class);
                    intent.putExtra("iv", R.drawable.comments);
                    intent.putExtra("sort", false);

                    // replaceExtras swaps in this screen's incoming extras and replaces the whole
                    // bundle built so far; MusicView is added afterwards, and only when the URL
                    // lacks "curlURL".
                    intent.replaceExtras(UnderstandHowMuchAcitivity.this.getIntent());
                    if (!url.contains("curlURL")) {
                        intent.putExtra("MusicView", true);
                    }

                    startActivity(intent);
                    MovieDetailsActivity.isBackFromMusic = true;
                    // Calls the parent's back handling directly, bypassing this class's own key
                    // handling.
                    UnderstandHowMuchAcitivity.super.onBackPressed();
                    break;
            }
        }
    };
    /**
     * Share mode set by the bridge: 1 or 2 select a payload in shareEvent, and any other value
     * shares nothing.
     */
    int shareResult;

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a(UnderstandHowMuchAcitivity.class.getSimpleName());
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b(UnderstandHowMuchAcitivity.class.getSimpleName());
        com.umeng.a.g.a(this);
    }

    /**
     * Needs paramBuilder to be filled first, because the trailing character is cut off to form the
     * URL.
     */
    @SuppressLint({"JavascriptInterface", "SetJavaScriptEnabled"})
    final void loadWebContent() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // When offline, cached content is preferred so a previously loaded page can still show.
        if (ScreenUtil.isNetworkAvailable(UnderstandHowMuchAcitivity.this)) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        settings.setDomStorageEnabled(true);

        // Drops the trailing "&" left by the join loop, so "uid=7&" becomes "uid=7"; an empty
        // builder would make substring throw.
        LogUtil.info("Backgroundmusic", baseUrl + paramBuilder.toString().substring(0, paramBuilder.toString().length() - 1));
        webView.loadUrl(baseUrl + paramBuilder.toString().substring(0, paramBuilder.toString().length() - 1));

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mlv_loading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // HTTP-style codes and an unsupported scheme show a toast and close the screen;
                // lookup, connect, timeout and proxy-auth errors keep the screen and show
                // statusView instead.
                switch (errorCode) {
                    case 400:
                    case 401:
                    case 403:
                    case 404:
                    case 408:
                    case 500:
                    case 503:
                    case 504:
                    case WebViewClient.ERROR_UNSUPPORTED_SCHEME:
                        Toast.makeText(UnderstandHowMuchAcitivity.this, "请求的连接无法找到", Toast.LENGTH_SHORT).show();
                        finish();
                        break;
                    case ERROR_HOST_LOOKUP:
                    case ERROR_CONNECT:
                    case ERROR_TIMEOUT:
                    case ERROR_PROXY_AUTHENTICATION:
                        statusView.setVisibility(View.VISIBLE);
                        mlv_mini_loading.setVisibility(View.GONE);
                        break;
                }
            }

        });

        webView.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int progress) {
                // The small loader stays visible until the page reports 90% progress.
                if (progress < 90) {
                    mlv_mini_loading.setVisibility(View.VISIBLE);
                } else {
                    mlv_mini_loading.setVisibility(View.GONE);
                }

            }

        });

        // Page scripts reach the bridge under the name in jsInterfaceName.
        webView.addJavascriptInterface(new UnderstandHowMuchAcitivity$Web2Vo(this), jsInterfaceName);

    }

    /**
     * Sends a HEAD request with a client created on first use; any status not starting with 4 or 5
     * counts as reachable, so 200 or 302 give true and 404 gives false, and any exception gives
     * false.
     */
    final boolean isUrlReachable(String url) {

        if (httpClient == null)
            httpClient = new DefaultHttpClient();

        boolean isReachable = false;
        try {

            HttpHead head = new HttpHead(url);
            HttpResponse response = httpClient.execute(head);
            String code = String.valueOf(response.getStatusLine()
                    .getStatusCode());
            if (!(code.startsWith("4") || code.startsWith("5"))) {
                isReachable = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isReachable;
    }

    @Override
    protected void loadViewLayout() {

        context = this;

        isMovieDetail = true;
        setContentView(R.layout.understand_how_much_activity);

    }

    @Override
    protected void findViewById() {

        rootLayout = (RelativeLayout) findViewById(R.id.layout_root);
        webView = (WebView) findViewById(R.id.webView);
        statusView = (TextView) findViewById(R.id.status);
        v_no_net = (LinearLayout) findViewById(R.id.v_no_net);
        mlv_mini_loading.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    protected void setListener() {
    }

    @SuppressLint("HandlerLeak")
    @Override
    protected void processLogic() {

        setPopuShare();

        content = getIntent().getStringExtra("mvId");
        bgColor = getIntent().getStringExtra("peiSe");


        packageId = getIntent().getStringExtra("packageId");
        cnName = getIntent().getStringExtra("cnname");

        // bgColor must be non-null; parseColor accepts "#RRGGBB" or "#AARRGGBB" and throws
        // IllegalArgumentException for other text.
        if (!bgColor.isEmpty()) {

            int colorValue = android.graphics.Color.parseColor(bgColor);
            rootLayout.setBackgroundColor(colorValue);
            webView.setBackgroundColor(colorValue);
        }


        Map<String, String> map = new HashMap<String, String>();
        map.put("", "" + content);
        EventTracker.trackEvent(this, "", map);


        String txtColor = "ffffff";
        // Dark backgrounds get white text and light ones get black, sent to the page without the
        // "#".
        if (ScreenUtil.isDarkColor(ScreenUtil.parseColorValue(bgColor))) {
            txtColor = "ffffff";
        } else {
            txtColor = "000000";
        }

        String mobile_high = "";
        String tooken = "";
        try {
            // The values are URL-encoded for the query string, e.g. "A B" becomes "A+B"; if
            // encoding fails, both values fall back to "".
            mobile_high = URLEncoder.encode(android.os.Build.MODEL, "UTF-8");

            tooken = URLEncoder.encode(DeviceUtil.getToken(), "utf8");


        } catch (Exception e) {
            e.printStackTrace();
            mobile_high = "";
            tooken = "";
        }

        params = new HashMap<String, String>();
        params.put("", YodApplication.getProjectName()); // 项目名称
        params.put("", YodApplication.getChannelName()); // 渠道
        params.put("", packageId);
        params.put("", YodApplication.getInstance().getPackageName()); // 软件包名

        params.put("", tooken);


        params.put("", DeviceUtil.getAppVersion(this) + ""); // 版本号
        params.put("uid", UserUtil.getUserId(this)); // 用户id
        params.put("", mobile_high); // 手机型号
        params.put("", android.os.Build.VERSION.RELEASE); // 手机系统版本号
        params.put("", bgColor.replace("#", ""));
        params.put("", txtColor);

        paramBuilder = new StringBuilder();
        // Entries are joined as key=value& in HashMap order, so the parameter order is not fixed.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            paramBuilder.append(entry.getKey()).append("=")
                    .append(entry.getValue()).append("&");
        }

        // The page starts loading before the reachability check, so a slow check does not delay
        // the page.
        loadWebContent();


        new Thread() {
            public void run() {
                // The HEAD request is network I/O and so runs off the main thread; only the view
                // change is posted back through handler.
                if (!isUrlReachable(baseUrl + paramBuilder.toString().substring(0, paramBuilder.toString().length() - 1))) {
                    handler.post(new Runnable() {
                        public void run() {
                            statusView.setVisibility(View.VISIBLE);
                            mlv_mini_loading.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }.start();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press (repeat count 0) sets isBackDown, so a pending playback message is
        // ignored, and then closes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            isBackDown = true;
            MovieDetailsActivity.isBackFromMusic = true;
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void shareEvent(int type, View view) {
        // Type 0 installs a share API from WeiboShareSDK before sharing.
        if (type == 0) {
            ShareManager.getInstance(this).setWeiboShareApi(WeiboShareSDK.createWeiboAPI(this, ""));
        }
        // Mode 1 shares with empty content and mode 2 shares with content; any other mode shares
        // nothing.
        switch (shareResult) {
            case 1:
                shareSnippetWithType("",
                        packageId, null, cnName, type, null, "", "");
                break;
            case 2:
                shareSnippetWithType("",
                        packageId, null, cnName, type, null, content, "");
                break;
        }
    }

}
