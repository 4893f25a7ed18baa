/*
 * Settings screen that fills its check boxes and summary texts from UserUtil preferences and
 * writes them back when they are tapped. refreshSettingViews runs from processLogic and again on
 * every onResume, so values changed in the sub-screens it opens show up on return. The sub-screens
 * cover save path, download quality and play quality. Cache size is measured on a CacheSizeThread
 * started in findViewById, and the static helpers operate on an activity passed in. Turning on
 * mobile-network play or download goes through ConfirmDialog callbacks constructed with this
 * activity.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.umeng.a.g;
import com.torravik.movie.analytics.EventTracker;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.dialog.ConfirmDialog;
import com.torravik.movie.yod_v3.download.DownloadService;
import com.torravik.movie.yod_v3.share.ShareManager;
import com.torravik.movie.yod_v3.util.FileUtil;
import com.torravik.movie.yod_v3.util.StoragePaths;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.ScrollViewExtend;

import java.io.File;
import java.util.Map;

public class SettingActivity extends BaseActivity implements View.OnClickListener {

    private RelativeLayout rootLayout;
    private TextView playQualityText, clarityValueText, savePathText;
    /**
     * Package-private, so the static showCacheSize and other classes in this package can write to
     * it.
     */
    TextView cacheSizeText;
    private CheckBox messagePushCheckBox, wifiPushMovieCheckBox, soundOffCheckBox;
    CheckBox gprsDownloadCheckBox, gprsPlayCheckBox;
    /**
     * Created on the first popup click and reused on later clicks.
     */
    PopupWindow popupWindow;
    private View popupView;
    private TextView popupFirstText, popupSecondText;
    private RelativeLayout aboutItem, commonProblemItem, feedbackItem, checkUpdateItem, scoreItem, savePathItem,
            popupItem, showCenterItem, downloadQualityItem, playQualityItem;
    private ScrollViewExtend scrollView;
    private LinearLayout contentLayout;
    /**
     * showCacheSize reads this value; it is zero until some other code assigns it.
     */
    double cacheSize = 0.00d;

    int pendingCount;
    /**
     * The handler is built with this activity; onDestroy removes its pending messages whose what
     * value is 1.
     */
    Handler messageHandler = new SettingHandler(this);

    /**
     * Deletes the files under ApiUrls.CACHE_PATH through FileUtil; it is static, so it needs no
     * activity instance.
     */
    static void clearCacheFiles() {
        FileUtil.deleteFiles(ApiUrls.CACHE_PATH);
    }

    /**
     * Static and given the activity explicitly; it sets TextView text, so it must be called on the
     * UI thread.
     */
    static void showCacheSize(SettingActivity activity) {
        activity.cacheSizeText.setText(String.format("", Double.valueOf(activity.cacheSize)) + "");
    }

    @Override
    protected void onRestart() {
        super.onRestart();

    }

    @Override
    protected void onResume() {
        super.onResume();

        g.a("SettingActivity");
        g.b(this);
        // Refreshing on every resume picks up values changed in SelectSavePathActivity,
        // SelectDownloadQualityActivity or SelectPlayQualityActivity.
        refreshSettingViews();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops still-queued messages with what equal to 1 so they are not handled after the
        // activity is gone.
        messageHandler.removeMessages(1);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_setting);
        // The scroll view is wired here because it needs the content view just set. Its first
        // child is taken as the content layout.
        scrollView = (ScrollViewExtend) findViewById(R.id.sv_setting_layout);
        contentLayout = (LinearLayout) scrollView.getChildAt(0);
        scrollView.setScrollListener(new ScrollStateListener(this));
    }

    @Override
    protected void findViewById() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_setting_root_layout);
        playQualityText = (TextView) findViewById(R.id.tv_setting_play_quality_details);
        clarityValueText = (TextView) findViewById(R.id.tv_setting_download_quality_detail);
        cacheSizeText = (TextView) findViewById(R.id.tv_setting_disk_clear_text);
        // This placeholder stays until the size worked out by the thread below replaces it.
        cacheSizeText.setText("正在检测。。。");
        // 开启异步线程 计算当前缓存大小
        CacheSizeThread cacheSizeThread = new CacheSizeThread(SettingActivity.this, "checkCacheSize");
        // The thread starts once per creation of the activity, not on each resume.
        cacheSizeThread.start();

        commonProblemItem = (RelativeLayout) findViewById(R.id.rl_setting_common_problem);
        commonProblemItem.setOnClickListener(this);
        feedbackItem = (RelativeLayout) findViewById(R.id.rl_setting_feedback);
        feedbackItem.setOnClickListener(this);
        checkUpdateItem = (RelativeLayout) findViewById(R.id.rl_setting_check_update);
        checkUpdateItem.setOnClickListener(this);
        scoreItem = (RelativeLayout) findViewById(R.id.rl_setting_score);
        scoreItem.setOnClickListener(this);
        aboutItem = (RelativeLayout) findViewById(R.id.rl_setting_about);
        aboutItem.setOnClickListener(this);
        savePathText = (TextView) findViewById(R.id.tv_setting_save_path_detail);
        showCenterItem = (RelativeLayout) findViewById(R.id.rl_setting_show_center);
        showCenterItem.setOnClickListener(this);
        popupItem = (RelativeLayout) findViewById(R.id.rl_setting_popup_window);
        popupItem.setOnClickListener(this);
        soundOffCheckBox = (CheckBox) findViewById(R.id.cb_setting_setting_sound_off);
        soundOffCheckBox.setOnClickListener(this);
        wifiPushMovieCheckBox = (CheckBox) findViewById(R.id.cb_setting_wifi_push_movie);
        wifiPushMovieCheckBox.setOnClickListener(this);
        messagePushCheckBox = (CheckBox) findViewById(R.id.cb_setting_message_push);
        messagePushCheckBox.setOnClickListener(this);
        gprsPlayCheckBox = (CheckBox) findViewById(R.id.cb_setting_gprs_play);
        gprsPlayCheckBox.setOnClickListener(this);
        gprsDownloadCheckBox = (CheckBox) findViewById(R.id.cb_setting_gprs_download);
        gprsDownloadCheckBox.setOnClickListener(this);
        savePathItem = (RelativeLayout) findViewById(R.id.rl_setting_select_save_path);
        savePathItem.setOnClickListener(this);
        downloadQualityItem = (RelativeLayout) findViewById(R.id.rl_setting_select_download_quality);
        downloadQualityItem.setOnClickListener(this);
        playQualityItem = (RelativeLayout) findViewById(R.id.rl_setting_select_play_quality);
        playQualityItem.setOnClickListener(this);
    }

    @Override
    protected void setListener() {

    }


    /**
     * Load setting elements' data.
     */
    @Override
    protected void processLogic() {
        tv_title.setText(R.string.setting_title);
        refreshSettingViews();

    }

    /**
     * Refresh setting elements.
     */
    private void refreshSettingViews() {
        // The stored flag is the inverse of the box: true leaves it unchecked. onClick saves
        // !isChecked, so a checked box stores false and is shown checked again on refresh.
        Boolean can = (Boolean) UserUtil.getParam(SettingActivity.this, "cb_sound_off_def", false);

        if (can) {
            soundOffCheckBox.setChecked(false);
        } else {
            soundOffCheckBox.setChecked(true);
        }
        Boolean allowGprsPlay = (Boolean) UserUtil.getParam(SettingActivity.this, "allow_gprs_play", false);

        if (allowGprsPlay) {
            gprsPlayCheckBox.setChecked(true);
        } else {
            gprsPlayCheckBox.setChecked(false);
        }
        Boolean allowGprsDownload = (Boolean) UserUtil.getParam(SettingActivity.this, "allow_gprs_download", false);

        if (allowGprsDownload) {
            gprsDownloadCheckBox.setChecked(true);
        } else {
            gprsDownloadCheckBox.setChecked(false);
        }
        // Message push and Wi-Fi movie push default to on, while the two mobile-network options
        // above default to off.
        Boolean allowMessagePush = (Boolean) UserUtil.getParam(SettingActivity.this, "allow_message_push", true);
        if (allowMessagePush) {
            messagePushCheckBox.setChecked(true);
        } else {
            messagePushCheckBox.setChecked(false);
        }

        Boolean allowPushMoive = (Boolean) UserUtil.getParam(SettingActivity.this, "allow_wifi_pushmovie", true);
        if (allowPushMoive) {
            wifiPushMovieCheckBox.setChecked(true);
        } else {
            wifiPushMovieCheckBox.setChecked(false);
        }

        // set save path text
        Map<String, File> paths = StoragePaths.getStoragePaths();
        // When the stored type is external but fewer than two storage paths exist now, the type is
        // reset to "sdCard" and saved.
        String typeValue = UserUtil.getDownloadPathType(null);
        boolean currentPathIsSdCard = "sdCard".equals(typeValue); // true,
        // sdcard
        // mode;
        // false,
        // externalsdcard
        // mode
        if (!currentPathIsSdCard && paths.size() < 2) {
            UserUtil.setDownloadPathType(null, "sdCard");
            currentPathIsSdCard = true;
        }

        if (currentPathIsSdCard) {
            savePathText.setText("");
        } else {
            savePathText.setText("");
        }

        // set download quality text

        Integer clarity = (Integer) UserUtil.getParam(this, "firstcache_clarity_offline", 1);
        // Uses the same 0, 1, other mapping and default of 1 as SelectDownloadQualityActivity.
        if (clarity == 0) {
            clarityValueText.setText("");
        } else if (clarity == 1) {
            clarityValueText.setText("");
        } else {
            clarityValueText.setText("");
        }

        // The default of 0 matches SelectPlayQualityActivity, so both screens agree on a fresh
        // install.
        Integer currentPlayQuality = (Integer) UserUtil.getParam(this, "firstplay_qualitylevel_nowifi", 0);
        if (currentPlayQuality == 0) {
            playQualityText.setText("");
        } else if (currentPlayQuality == 1) {
            playQualityText.setText("");
        } else {
            playQualityText.setText("");
        }

    }

    @Override
    public void onClick(View v) {
        Boolean can;
        switch (v.getId()) {
            case R.id.rl_setting_common_problem: // 常见问题
                g.a(mContext, "setting_common_problem");
                EventTracker.onEvent(SettingActivity.this, "");
                Intent commonIntent = new Intent(SettingActivity.this, CommonWebViewActivity.class);
                commonIntent.putExtra("WEB_URL", ApiUrls.COMMON_PROBLEM_URL);
                startActivity(commonIntent);
                break;
            case R.id.rl_setting_feedback:
                // 意见反馈
                g.a(mContext, "setting_feedback");
                EventTracker.onEvent(SettingActivity.this, "");
                (new com.umeng.fb.a_2(this)).c();
                break;
            case R.id.rl_setting_check_update: // 检查更新
                ConfirmDialog dialog = new ConfirmDialog();
                // The static show call receives the positive and negative callbacks; each is given
                // this activity.
                ConfirmDialog.show(mContext, new CheckUpdatePositiveCallback(this), new CheckUpdateNegativeCallback(this));
                break;

            case R.id.rl_setting_score: // 给我评分
                g.a(mContext, "setting_forMy_score");
                EventTracker.onEvent(SettingActivity.this, "");
                // A market: URI built from this app's package name. If no app can handle it,
                // startActivity throws ActivityNotFoundException and a toast is shown.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent marketIntent = new Intent("android.intent.action.VIEW", uri);
                try {
                    startActivity(marketIntent);
                } catch (ActivityNotFoundException e) {
                    showToast(new String[]{"\u60a8\u6ca1\u6709\u5b89\u88c5\u4efb\u4f55\u5e02\u573a"});
                }
                break;
            case R.id.rl_setting_about: // 关于
                Intent aboutIntent = new Intent(SettingActivity.this, AboutUsActivity.class);
                startActivity(aboutIntent);
                break;
            case R.id.rl_setting_select_save_path: // 选择存储路径
                Intent targetIntent = new Intent(SettingActivity.this, SelectSavePathActivity.class);
                startActivity(targetIntent);
                break;
            case R.id.rl_setting_popup_window:
                // View and window are built together on the first click only. The properties below
                // are applied again on every show.
                if (popupWindow == null && popupView == null) {
                    popupView = View.inflate(SettingActivity.this, R.layout.item_unread_message_option, null);
                    popupWindow = new PopupWindow(popupView);
                }
                // The background drawable, focus and outside-touchable settings let a tap outside
                // the window dismiss it; on older Android versions that dismissal needs a
                // background.
                popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.unread_message_window_background));
                popupWindow.setFocusable(true);
                popupWindow.setOutsideTouchable(true);

                popupWindow.setWidth(LayoutParams.MATCH_PARENT);
                popupWindow.setHeight(LayoutParams.WRAP_CONTENT);
                // 显示弹出窗体
                popupWindow.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                // New listener objects are attached on each show, replacing those from the
                // previous show.
                popupFirstText = (TextView) popupView.findViewById(R.id.tv_unread_message_option1);
                popupFirstText.setOnClickListener(new PopupFirstClickListener(SettingActivity.this));
                popupSecondText = (TextView) popupView.findViewById(R.id.tv_unread_message_option2);
                popupSecondText.setOnClickListener(new PopupSecondClickListener(SettingActivity.this));
                break;
            case R.id.cb_setting_setting_sound_off:
                // Stores the inverse of the box state, matching how refreshSettingViews reads this
                // flag.
                UserUtil.setParam(this, "cb_sound_off_def", !soundOffCheckBox.isChecked());
                break;
            case R.id.cb_setting_gprs_play: // 允许移动网络播放
                // If the stored flag is false, the toggled box is forced back to unchecked and the
                // dialog callbacks take over. If it is true, the box has just been toggled off and
                // that state is saved without a dialog.
                can = (Boolean) UserUtil.getParam(mContext, "allow_gprs_play", false);
                if (!can) {
                    gprsPlayCheckBox.setChecked(false);
                    ConfirmDialog.show(mContext, new GprsPlayAllowCallback(this), new GprsPlayCancelCallback(this),
                            new GprsPlayDismissCallback(this), "", "", R.layout.item_dialog_contents);
                } else {
                    UserUtil.setParam(SettingActivity.this, "allow_gprs_play", gprsPlayCheckBox.isChecked());
                }
                g.a(mContext, "setting_net_choose");
                break;
            case R.id.cb_setting_gprs_download: // 允许移动网络下载
                // Same pattern as mobile-network play: the dialog only appears while the stored
                // flag is false.
                can = (Boolean) UserUtil.getParam(mContext, "allow_gprs_download", false);
                if (!can) {
                    gprsDownloadCheckBox.setChecked(false);
                    ConfirmDialog.show(mContext, new GprsDownloadAllowCallback(this), new GprsDownloadCancelCallback(
                            this), new GprsDownloadDismissCallback(this), "", "", R.layout.item_dialog_contents);
                } else {
                    UserUtil.setParam(SettingActivity.this, "allow_gprs_download", gprsDownloadCheckBox.isChecked());
                }

                g.a(mContext, "setting_download_net_choose");
                // After either branch the flag is written again from the box's current state.
                // DownloadService is then started with refreshSettingAction.
                UserUtil.setParam(SettingActivity.this, "allow_gprs_download",
                        gprsDownloadCheckBox.isChecked());
                startService(new Intent(this, DownloadService.class).setAction(DownloadService.refreshSettingAction));
                break;
            case R.id.cb_setting_message_push: // 留言是否可以提醒
                g.a(mContext, "setting_can_notify");
                UserUtil.setParam(SettingActivity.this, "allow_message_push",
                        messagePushCheckBox.isChecked());
                break;
            case R.id.cb_setting_wifi_push_movie: // wifi下推送
                g.a(mContext, "setting_can_wifiNet_giveMovie");
                UserUtil.setParam(SettingActivity.this, "allow_wifi_pushmovie",
                        wifiPushMovieCheckBox.isChecked());
                break;
            case R.id.rl_setting_show_center:
                Intent intent = new Intent(SettingActivity.this, ShowCenterContentActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_setting_select_download_quality: // 离线下载质量
                Intent targetIntent2 = new Intent(SettingActivity.this, SelectDownloadQualityActivity.class);
                startActivity(targetIntent2);
                break;
            case R.id.rl_setting_select_play_quality: // 移动网络播放质量
                Intent targetIntent3 = new Intent(SettingActivity.this, SelectPlayQualityActivity.class);
                startActivity(targetIntent3);
                break;
            default:
                break;
        }


    }

    @Override
    public void shareEvent(int to, View view) {
        // Only target 0 installs a Weibo share API on the ShareManager instance before sharing;
        // other targets go straight to shareSnippetWithType.
        if (to == 0) {
            ShareManager.getInstance(SettingActivity.this).setWeiboShareApi(WeiboShareSDK.createWeiboAPI(SettingActivity.this, ""));

        }
        this.shareSnippetWithType("", null, null, null, to, null, "", "");
    }

}
