/*
 * A modal update dialog that shows the new version's name and description from updateInfo. On
 * confirm it downloads the package into the external cache directory while a progress bar tracks
 * it. Success notifies the DialogListener and launches the system package installer on the
 * downloaded file, while failure restores the original controls and shows a toast. Declining
 * cancels the tagged download, dismisses the dialog and calls the listener kept by
 * setOnCancelListener. updateInfo must be set before the dialog is shown and confirmed.
 */
package com.torravik.movie.all.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.UpdateInfoBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

import java.io.File;

public final class UpdateDialog extends Dialog implements View.OnClickListener {

    private DialogInterface.OnCancelListener cancelListener = null;
    private View contentView;
    public UpdateInfoBean updateInfo;
    private TextView versionName;
    private TextView desc;
    private TextView yesButton;
    private TextView noButton;
    public DialogListener listener;
    Context context;
    ProgressBar progressBar;

    public UpdateDialog(final Context context) {
        super(context, 0);
        // The content view is inflated here, but its children are looked up only in onCreate, so
        // the other view fields stay null until the dialog is first created.
        this.contentView = View.inflate(context, R.layout.layout_app_update, null);
        this.context = context;
        this.setCanceledOnTouchOutside(false);
    }

    @Override
    protected final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // requestFeature must run before setContentView, because the platform rejects it
        // afterward.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.setContentView(this.contentView);
        this.versionName = (TextView) this.contentView.findViewById(R.id.tv_appupdate_version_name);
        this.desc = (TextView) this.contentView.findViewById(R.id.tv_appupdate_desc);
        this.yesButton = (TextView) this.contentView.findViewById(R.id.tv_appupdate_yes);
        this.noButton = (TextView) this.contentView.findViewById(R.id.tv_appupdate_no);
        this.progressBar = (ProgressBar) this.contentView.findViewById(R.id.pb_app_update);
        this.yesButton.setOnClickListener(this);
        this.noButton.setOnClickListener(this);
    }


    @Override
    protected final void onStart() {
        super.onStart();
        // Runs every time the dialog is shown, so a changed updateInfo is picked up when it is
        // shown again.
        if (this.updateInfo != null) {
            this.versionName.setText("版本名：" + updateInfo.apkName);
            this.desc.setText(updateInfo.desc);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_appupdate_yes:
                // 隐藏之前的控件
                this.versionName.setVisibility(View.GONE);
                this.desc.setVisibility(View.GONE);
                // 显示进度条
                this.progressBar.setVisibility(View.VISIBLE);
                // 设置按钮不能再次点击
                final CharSequence yesText = this.yesButton.getText();
                this.yesButton.setText("升级中...");
                this.yesButton.setEnabled(false);
                this.yesButton.setFocusable(false);
                // 开始下载
                HttpRequests.requestWithPair("download_app_tag", new ApiRequest(this.updateInfo.apkURL), new HttpCallback() {
                    @Override
                    public final void onResponse(Object object) {
                        if (listener != null) {
                            UpdateDialog.this.listener.onInstall();
                        }
                        Uri uri = Uri.fromFile(new File(UpdateDialog.this.context.getExternalCacheDir() + "/youmovie.apk"));
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // NEW_TASK allows the installer to start from a context that may not be an
                        // Activity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setDataAndType(uri, "application/vnd.android.package-archive");
                        UpdateDialog.this.context.startActivity(intent);
                    }

                    @Override
                    public final void onError(Request request, Exception e) {
                        UpdateDialog.this.progressBar.setProgress(0);
                        UpdateDialog.this.progressBar.setVisibility(View.GONE);
                        UpdateDialog.this.versionName.setVisibility(View.VISIBLE);
                        UpdateDialog.this.desc.setVisibility(View.VISIBLE);
                        UpdateDialog.this.yesButton.setText(yesText);
                        UpdateDialog.this.yesButton.setEnabled(true);
                        UpdateDialog.this.yesButton.setFocusable(true);
                        ToastUtil.showToast(UpdateDialog.this.context, "下载失败，请重试");
                    }

                    @Override
                    public final void onAfter() {
                    }

                    @Override
                    public final void inProgress(float progress) {
                        // Scales the reported progress by 100, so 0.42 becomes 42.
                        UpdateDialog.this.progressBar.setProgress((int) (100.0F * progress));
                    }

                }, context.getExternalCacheDir().getPath(), "youmovie.apk");

                break;
            case R.id.tv_appupdate_no:
                HttpRequests.cancelRequests("download_app_tag");
                this.dismiss();
                if (this.cancelListener != null) {
                    this.cancelListener.onCancel(this);

                }
                break;
        }
    }

    @Override
    public final void setOnCancelListener(DialogInterface.OnCancelListener onCancelListener) {
        this.cancelListener = onCancelListener;

    }
}
