/*
 * Shows the splash screen for three seconds and then opens SecondActivity2, while start-up work
 * runs alongside. loadViewLayout restores saved badge flags into YodApplication statics and, when
 * the stored user id is not "0", fetches the unread message count. processLogic starts
 * EmptyService, requests a push token, posts device details to the start-up and device-info
 * endpoints, sizes the panels from the screen size, and shows a quote over a slowly zooming image.
 * The quote, title and image come from config values when all three are present and the image file
 * is already cached; otherwise the built-in defaults are used. startUpCallback uses the server
 * dates and the dates kept in preferences to decide whether to call startAppSucess.
 */
package com.torravik.movie.yod_v3.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.android.pushagent.api.PushManager;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.CommonDialog;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.SaveRequest;
import com.torravik.movie.yod_v3.service.EmptyService;
import com.torravik.movie.yod_v3.util.DeviceUtil;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.CheckVerisonVo;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.StartUPVo;

import java.io.File;

/**
 * 开场动画页面
 */
@SuppressLint({"NewApi", "HandlerLeak"})
public class SplashActivity extends BaseActivity implements View.OnClickListener {


    private CommonDialog dialog;


    private ListView listView;
    private TextView titleText;
    private ImageView imageView;
    String[] lines;

    // Fallback quote used when the configured title or line is empty or the background image is
    // not cached; processLogic splits it into the rows shown by ListAdapter.
    private String defaultLine = "我觉得生命是一份礼物，我不想浪费它，你不会知道下一手牌会是什么，要学会接受生活。";

    private ImageView overlayView;

    private LinearLayout container;

    private String defaultTitle = "";

    private int defaultImageRes = R.drawable.entrance_default;


    // While the dialog is showing, Back is consumed so the splash cannot be left; every other case
    // goes to the base class.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing()) {
                return true;
            }
        }


        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.a.g.a(SplashActivity.class.getSimpleName());
        com.umeng.a.g.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.a.g.b(SplashActivity.class.getSimpleName());
        com.umeng.a.g.a(this);
    }

    @Override
    protected void loadViewLayout() {

        com.umeng.a.g.a();
        com.umeng.a.g.a(mContext, "");

        EventTracker.trackEvent(this, "");
        setContentView(R.layout.activity_splash);
        // Restores badge flags saved by earlier runs; the casts require each key to hold the same
        // type it is read as here, and the new-message key is written back as a boolean by the
        // message callback below.
        YodApplication.hasWantSee = (Integer) UserUtil.getValue(this, "isHasWantSee", Integer.valueOf(0));
        YodApplication.hasHistory = (Integer) UserUtil.getValue(this, "isHasHistory", Integer.valueOf(0));
        YodApplication.hasDownload = (Boolean) UserUtil.getValue(this, "isHasDowload", Boolean.valueOf(false));
        YodApplication.hasNewMessage = (Boolean) UserUtil.getValue(this, "isExitNewMessige", Boolean.valueOf(false));

        // Only a stored user id other than "0" triggers the unread-message request.
        if (!UserUtil.getUserId(this).equals("0")) {
            AddressUpdateResponse personalInfoResponse = new AddressUpdateResponse();
            HttpRequest httpRequest = new HttpRequestImpl(this, "UserMessagePage.do", personalInfoResponse, false, false);
            httpRequest.addParam("pageIndex", "0").addParam("flag", "1");
            getDataFromServer(httpRequest, false, false, new DataCallback2<AddressUpdateResponse>() {
                @Override
                public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
                    if (response == null) { // 请求失败
                        return;
                    }
                    // unreadMessageCount must be a decimal string: "3" sets messageNum to 3 and
                    // stores true, "0" stores false, and a non-numeric value throws
                    // NumberFormatException.
                    if (response.success() && response.addressBean != null) {
                        // 成功
                        YodApplication.messageNum = Integer.parseInt(response.addressBean.unreadMessageCount);
                        UserUtil.putValue(SplashActivity.this, "isExitNewMessige", Integer.parseInt(response.addressBean.unreadMessageCount) > 0 ? true : false);
                    } else {
                        // 有错误
                        showToast(response.getErrorInfo());
                    }
                }
            });
        }
    }

    @Override
    protected void findViewById() {
        listView = (ListView) findViewById(R.id.listView);
        titleText = (TextView) findViewById(R.id.title_text);
        imageView = (ImageView) findViewById(R.id.imageView);
        overlayView = (ImageView) findViewById(R.id.overlay_view);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

        // Channel "000" shows the overlay image and hides the scroll view and entrance button;
        // every other channel hides the overlay.
        if ("000".equals(YodApplication.getChannelName())) {
            overlayView.setVisibility(View.VISIBLE);
            findViewById(R.id.scroll_view).setVisibility(View.GONE);
            findViewById(R.id.imbtn).setVisibility(View.GONE);
        } else {
            overlayView.setVisibility(View.GONE);
        }
        com.umeng.a.a_2.a(YodApplication.getChannelName());

        Intent intent;
        intent = new Intent(this, EmptyService.class);
        startService(intent);

        PushManager.requestToken(this);

        SaveRequest request = new SaveRequest();
        // Start-up request; its response is handled by startUpCallback, which may enable the
        // launch ad.
        HttpRequest httpRequest = new HttpRequestImpl(this, ApiUrls.START_UP_URL, request, false, true);

        String phone = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
        // getLine1Number can return null, which is sent as an empty phone; spaces in the model are
        // replaced, so "A B" is sent as "A%20B".
        httpRequest.addParam("phone", phone == null ? "" : phone)
                .addParam("imei", DeviceUtil.getImei(this))
                .addParam("osVersion", Build.VERSION.SDK_INT + "")
                .addParam("brand", Build.BRAND)
                .addParam("imsi", DeviceUtil.getImsi(this))
                .addParam("model", Build.MODEL.replace(" ", "%20"))
                .addParam("mac", DeviceUtil.getMacAddress(this))
                .addParam("", "android");
        getDataFromServer(httpRequest, false, false, startUpCallback);

        AddressUpdateResponse recommendVo = new AddressUpdateResponse();
        // Device-info report; stringCallback ignores its response.
        HttpRequest httpRequest2 = new HttpRequestImpl(this, ApiUrls.DEVICE_INFO_URL, recommendVo, false, true);
        httpRequest2.addParam("imei", DeviceUtil.getImei(this))
                .addParam("model", Build.MODEL.replace(" ", "%20"))
                .addParam("", "android")
                .addParam("osVersion", Build.VERSION.SDK_INT + "")
                .addParam("imsi", DeviceUtil.getImsi(this))
                .addParam("macAddr", DeviceUtil.getMacAddress(this))
                .addParam("manufacturer", Build.MANUFACTURER)
                .addParam("appVersion", DeviceUtil.getAppVersion(this) + "");
        getDataFromServer(httpRequest2, false, false, stringCallback);
        // After 3000 ms, the same length as the image zoom below, the splash moves on; the Handler
        // binds to the looper of the calling thread, so the Runnable runs there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                goToSecondActivity();
            }
        }, 3000);

        // If the package lookup fails, the error is logged and versionCode stays 0.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo packageInfo = pm.getPackageInfo(getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(YOD_TAG, "", e);
        }
        int screenWidth = ScreenUtil.getScreenWidth(this);
        int screenHeight = ScreenUtil.getScreenHeight(this);

        // Each of the three panels gets 624/1920 of the screen height; multiplying before dividing
        // keeps the fraction in integer math, so 1920 px gives 624 and 1280 px gives 416.
        View view = findViewById(R.id.title_separator_top);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.height = screenHeight * 624 / 1920;

        view = findViewById(R.id.title_separator_bottom);
        layoutParams = view.getLayoutParams();
        layoutParams.height = screenHeight * 624 / 1920;

        view = findViewById(R.id.entrance_panel);
        layoutParams = view.getLayoutParams();
        layoutParams.height = screenHeight * 624 / 1920;

        ImageView iv = (ImageView) findViewById(R.id.imbtn);
        iv.setImageResource(R.drawable.entrance_icon);
        layoutParams = iv.getLayoutParams();
        // The entrance icon is a square one sixth of the screen width, e.g. 1080 px gives 180 px.
        layoutParams.width = screenWidth / 6;
        layoutParams.height = screenWidth / 6;

        ((TextView) findViewById(R.id.tv1)).setText(R.string.start_up_color_1);
        ((TextView) findViewById(R.id.tv2)).setText(R.string.start_up_color_2);

        // Display metrics are stored as strings so later screens can read them from preferences.
        UserUtil.putValue(this, "displayWidth", DeviceUtil.getDisplayWidth(this) + "");
        UserUtil.putValue(this, "displayHeight", DeviceUtil.getDisplayHeight(this) + "");
        UserUtil.putValue(this, "displayDensity", DeviceUtil.getDisplayDensity(this) + "");

        new Thread() {
            @Override
            public void run() {

            }
        }.start();

        // The container fades in from 0.1 to full opacity over 600 ms; the height logged right
        // after may still be 0 because the view has not been laid out yet.
        AlphaAnimation alphaAni = new AlphaAnimation(0.1f, 1.0f);
        alphaAni.setDuration(600);
        container = (LinearLayout) findViewById(R.id.container);
        container.startAnimation(alphaAni);
        LogUtil.debug("Backgroundmusic", container.getHeight() + "这是欢迎页的高度");

        String imageUrl = (String) getConfigObject("classicline_backgroundImage", "");

        LogUtil.info(YOD_TAG, (String) getConfigObject("classicline_cntitle", ""));
        LogUtil.info(YOD_TAG, (String) getConfigObject("classicline_cnline", ""));
        LogUtil.info(YOD_TAG, isImageCached(imageUrl) + "");

        // The defaults win when the title is empty, when the line is empty, or when the image file
        // is absent from the disk cache; only when all three are present are the config values
        // shown.
        if (TextUtils.isEmpty((String) getConfigObject("classicline_cntitle", "")) || TextUtils.isEmpty((String) getConfigObject("classicline_cnline", ""))
                || !isImageCached(imageUrl)) {
            // Splitting on the empty pattern breaks the text between characters, so each list row
            // holds a single character.
            lines = defaultLine.split("");
            titleText.setText(defaultTitle);
            imageView.setImageResource(defaultImageRes);
        } else {
            String oneTitle = (String) getConfigObject("classicline_cntitle", "");
            lines = ((String) getConfigObject("classicline_cnline", "")).split("");
            titleText.setText(oneTitle);
            displayImage(0, imageUrl, imageView, false, false);
        }


        // The image grows from 1.0 to 1.2 around its centre over 3000 ms; setFillAfter keeps it at
        // 1.2 until the screen is left.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(3000);
        scaleAnimation.setFillAfter(true);
        imageView.startAnimation(scaleAnimation);

        // The adapter is attached only after lines has been set, because getCount reads
        // lines.length.
        ListAdapter adapter = new ListAdapter();
        listView.setAdapter(adapter);

    }

    // finish removes the splash from the back stack, so Back from the next screen does not return
    // here; overridePendingTransition follows both calls so the switch fades.
    private void goToSecondActivity() {
        startActivity(new Intent(this, SecondActivity2.class));
        finish();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    // Written in processLogic from the package info.
    volatile int versionCode = 0;

    /** 今天的日期 yyyyMMdd */
    private static String getLocalDate() {
        // Uses the device's default time zone; callers compare the result as a number against the
        // server's starttime and endtime.
        return new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US).format(new java.util.Date());
    }

    /** 两个 yyyyMMdd 日期相隔的天数（不分先后）；有一个不是日期时为 0 */
    private static int cntown(String from, String to) {
        // The absolute gap in milliseconds is divided by one day and truncated, so dates three
        // days apart give 3; an empty or malformed string fails to parse and yields 0.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.US);
        try {
            long ms = Math.abs(f.parse(to).getTime() - f.parse(from).getTime());
            return (int) (ms / (24L * 60 * 60 * 1000));
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    // 检查更新
    CheckVerisonVo checkVersionVo = null;

    // The device-info response is received and ignored.
    private DataCallback2<AddressUpdateResponse> stringCallback = new DataCallback2<AddressUpdateResponse>() {
        @Override
        public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
        }
    };


    // Decides whether to call startAppSucess for this launch; the decision uses the server's date
    // window, its updatedate and newinstall fields, and the first-run date and last opened cycle
    // kept in preferences.
    private DataCallback2<StartUPVo> startUpCallback = new DataCallback2<StartUPVo>() {
        @Override
        public void onInfo(DataResponse dataResponse, StartUPVo response) {
            if (response == null) { // 请求失败
                return;
            }
            if (response.success()) { // 窗帘广告（type,imgUrl,pageUrl）交给首页和 CommercialsActivity
                // Stores an empty string unless haveCurtain is 1 and curtain is non-null, so
                // readers can test for "" to skip the curtain.
                UserUtil.putValue(SplashActivity.this, "haveCurtain", response.haveCurtain == 1 && response.curtain != null && response.curtain.toString() != null ? response.curtain.toString() : "");
            }
            if (response.success() && response.startUp != null) {

                // Only status "0" runs the ad logic; any other status leaves this callback without
                // side effects.
                if (response.startUp.status.equals("0")) {

                    String startPage = (String) UserUtil.getValue(YodApplication.getInstance(), "startpagetime", "");
                    String firstTime = (String) UserUtil.getValue(YodApplication.getInstance(), "firstTime", "");


                    String endtime = response.startUp.endtime;
                    String starttime = response.startUp.starttime;
                    String updatedate = response.startUp.updatedate;
                    String apicp = response.startUp.apicp;
                    String newinstall = response.startUp.newinstall;
                    // cycle is the day gap between updatedate and firstTime plus one, computed
                    // before firstTime is saved: on the first run firstTime is "", cntown returns
                    // 0 and cycle is "1"; dates six days apart give "7".
                    String cycle = (cntown(updatedate, firstTime) + 1) + "";

                    boolean isOpen = false;
                    // The first run stores today as firstTime, but the local firstTime stays ""
                    // for the rest of this call.
                    if (firstTime.equals("")) {
                        UserUtil.putValue(YodApplication.getInstance(), "firstTime", getLocalDate());
                    }
                    // Today must lie strictly between starttime and endtime, all compared as
                    // yyyyMMdd numbers; a non-numeric starttime or endtime throws
                    // NumberFormatException.
                    if (Long.parseLong(endtime) > Long.parseLong(getLocalDate()) && Long.parseLong(starttime) < Long.parseLong(getLocalDate())) {
                        YodApplication.openCpAd = true;
                        // An empty updatedate opens the ad; newinstall "0" keeps it closed;
                        // otherwise isOpen keeps its false start.
                        if (updatedate.equals("")) {
                            isOpen = true;
                        } else {
                            if (newinstall.equals("0")) {
                                isOpen = false;
                            }
                        }
                        int cycloelength = 0;

                        // cycloelength is the days since firstTime modulo cycle, e.g. 14 days with
                        // cycle 7 gives 0 and 15 gives 1; on the first run it stays 0 because
                        // firstTime is "".
                        if (!firstTime.equals("") && !cycle.equals("")) {
                            cycloelength = cntown(firstTime, getLocalDate()) % Integer.parseInt(cycle);
                        }
                        // An empty startPage is set to "1" and opens the ad. With "1", the ad
                        // opens only when cycloelength is 0 and the stored value differs from
                        // days*cycle+1 (14 days, cycle 7 gives "99"); that value is then stored.
                        // Each return leaves without opening. Any other stored value skips both
                        // branches, so isOpen keeps the result of the updatedate check.
                        if (startPage.equals("")) {
                            UserUtil.putValue(YodApplication.getInstance(), "startpagetime", "1");
                            isOpen = true;
                        } else if (startPage.equals("1")) {
                            if (cycloelength == 0) {
                                if (!startPage.equals((cntown(firstTime, getLocalDate()) * Integer.parseInt(cycle)) + 1 + "")) {
                                    UserUtil.putValue(YodApplication.getInstance(), "startpagetime", (cntown(firstTime, getLocalDate()) * Integer.parseInt(cycle)) + 1 + "");
                                    isOpen = true;
                                } else {
                                    return;
                                }

                            } else {
                                return;
                            }
                        }
                        // apicp from the response is passed on unchanged.
                        if (isOpen) {
                            YodApplication.getInstance().startAppSucess(apicp);
                        }
                    }


                }
            } else {
                // Reached when the response reports failure or carries no startUp object.
                showToast(response.getErrorInfo());
            }
        }

    };


    // True when a file named by HashCodeFileNameGenerator for this URI exists under
    // CACHE_DIR/image_cache; the file is checked without being opened.
    public static boolean isImageCached(String imageUri) {

        return new File(ApiUrls.CACHE_DIR + "/image_cache" + "/" + new HashCodeFileNameGenerator().generate(imageUri)).exists();
    }

    // Feeds the characters in lines to listView, one row each, fading every row in.
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return lines.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Recycled rows are reused, so the text and the animation are reset on every call.
            if (convertView == null) {
                convertView = View.inflate(SplashActivity.this, R.layout.list_item_entrance, null);
            }
            TextView tv = (TextView) convertView.findViewById(R.id.text);

            tv.setText(lines[position]);

            AlphaAnimation animation = new AlphaAnimation(0, 1);
            // Later rows take longer to fade in: row 0 takes 100 ms and row 3 takes 1600 ms, which
            // gives the text a staggered reveal.
            animation.setDuration(position * 500 + 100);
            tv.startAnimation(animation);

            return convertView;
        }
    }

}
