/*
 * Shows the installed version name, lets the user rate the app in a market app, and checks for
 * updates. onCreate sends BasicInfo.do with the installed version code and hands the reply to
 * UpdateInfoCallback. Tapping the update row compares updateInfo.appVersion with the installed
 * code and either opens UpdateDialog or shows a toast. With a forced update the dialog offers no
 * way out but quitting, because cancelling it or pressing back ends the process.
 */
package com.torravik.movie.all.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.UpdateInfoBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.DeviceUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.dialog.DialogListener;
import com.torravik.movie.all.view.dialog.UpdateDialog;

/**
 * 关于YOD界面
 */
public class AboutYODActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    @Bind(R.id.tv_version)
    TextView tvVersion;
    @Bind(R.id.iv_versionState)
    TextView ivVersionState;
    @Bind(R.id.tv_scoreToYOD)
    TextView tvScoreToYOD;
    @Bind(R.id.rl_update)
    RelativeLayout rlUpdate;
    private String versionName;

    UpdateDialog updateDialog;
    /**
     * Read by onClick and showUpdateDialog; while it is null, tapping the update row reports a
     * network problem.
     */
    UpdateInfoBean updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutyod);
        ButterKnife.bind(this);
        try {
            // If the package lookup throws NameNotFoundException, versionName stays null.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvVersion.setText("版本 " + versionName);
        tvTitleHead.setText(R.string.about_you);

        ivBack.setOnClickListener(this);
        tvScoreToYOD.setOnClickListener(this);
        rlUpdate.setOnClickListener(this);
        int versionCode = DeviceUtil.getVersionCode(this);
        ApiRequest request = new ApiRequest("BasicInfo.do");
        // The installed version code goes to the server as a decimal string, so 10 becomes "10".
        request.addParam("appVersion", Integer.toString(versionCode));
        HttpRequests.requestString(request, new UpdateInfoCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_update:
                if (updateInfo != null) {
                    // An update is offered only when the server's version is strictly newer:
                    // server 12 against installed 10 opens the dialog, while 10 against 10 shows
                    // the up-to-date toast.
                    if (updateInfo.appVersion > DeviceUtil.getVersionCode(this)) {
                        showUpdateDialog();
                    } else
                        ToastUtil.showToast(AboutYODActivity.this, R.string.toast_is_new_version);
                } else
                    ToastUtil.showToast(AboutYODActivity.this, R.string.toast_net_exception);
                break;
            case R.id.tv_scoreToYOD:
                try {
                    //跳转到应用市场
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(AboutYODActivity.this, "打开应用市场失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void showUpdateDialog() {
        UpdateInfoBean info = this.updateInfo;
        // Repeats the version test, so the dialog never appears for a version that is not newer,
        // whoever calls this method.
        if (info.appVersion <= DeviceUtil.getVersionCode(this)) {
            return;
        }
        updateDialog = new UpdateDialog(AboutYODActivity.this);
        updateDialog.updateInfo = info;
        updateDialog.listener = new DialogListener() {
            @Override
            public void onInstall() {

                ToastUtil.showToast(AboutYODActivity.this, R.string.toast_update);
            }
        };
        //强制更新时取消对话框即退出应用
        updateDialog.setOnCancelListener(dialog -> {
            // Uses the captured info rather than the field, so the forced flag is the one this
            // dialog was built with.
            if (info.isForce) System.exit(0);
        });

        //强制更新时按返回键即退出应用
        updateDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && updateInfo.isForce) {
                System.exit(0);
                // Returning false leaves the key unconsumed, so the dialog's normal back handling
                // still runs when the update is not forced.
                return false;
            }
            return false;
        });
        updateDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The resume and pause hooks pair up to report this page to analytics under the class's
        // simple name.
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
