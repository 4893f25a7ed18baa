/*
 * Collects feedback text, a contact and optional photos, then submits them. A commit tap is
 * throttled and the contact is checked against phone, email and numeric-id patterns; if it passes,
 * a PhotoCompressTask starts on a new thread. submitFeedback builds a multipart request from the
 * two text fields and the base class's compressedPaths and posts it with a FeedbackCallback. The
 * photo area switches between a camera prompt and a grid, and that choice, kept in gridVisible,
 * survives recreation through onSaveInstanceState and restoreState.
 */
package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.FeedbackRequest;
import com.torravik.movie.all.photoselector.BasePublishPhotoActivity;
import com.torravik.movie.all.util.ToastUtil;

import java.io.File;
import java.util.regex.Pattern;

/**
 * 帮助反馈的主页面
 *  */
public class HelpAndFeedbackActivity extends BasePublishPhotoActivity implements View.OnClickListener{

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    @Bind(R.id.iv_headRight)
    ImageView ivHeadRight;
    @Bind(R.id.ll_uploadImg)
    LinearLayout llUploadImg;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.iv_camera)
    ImageView ivCamera;
    @Bind(R.id.tv_camera)
    TextView tvCamera;
    @Bind(R.id.tv_commit)
    TextView tvCommit;
    @Bind(R.id.et_feedbackContent)
    EditText etFeedbackContent;
    @Bind(R.id.et_contacts)
    EditText etContacts;
    private long lastCommitTime;
    Handler handler = new HelpAndFeedbackHandler(this);
    private boolean gridVisible = false;
    private Object lock = new Object();

    // 上传反馈内容、联系方式和所选图片
    void submitFeedback() {
        // Content and contact are read when this method runs, not when commit was tapped.
        FeedbackRequest request = new FeedbackRequest("FeedbackOpinion.do");
        String content = etFeedbackContent.getText().toString();
        String contactWay = etContacts.getText().toString();
        request.addParam("content", content).addParam("contactWay", contactWay);
        // Each compressed photo becomes its own part under the same name "file". With no photos,
        // only content and contactWay are sent.
        for (String path : compressedPaths) {
            File file = new File(path);
            request.addFile("file", file.getName(), file);
        }
        HttpRequests.requestPost(request, new FeedbackCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The fields used below are set only by ButterKnife.bind in setupContent, so
        // super.onCreate must already have called setupContent; otherwise these calls reach null
        // views.
        super.onCreate(savedInstanceState);
        ivBack.setOnClickListener(this);
        tvTitleHead.setText(R.string.help_feedback);
        llUploadImg.setOnClickListener(this);
        tvCommit.setOnClickListener(this);

        etContacts.addTextChangedListener(new FeedbackFormWatcher(this));
        etFeedbackContent.addTextChangedListener(new FeedbackFormReverseWatcher(this));
    }

    @Override
    protected final void setupContent() {
        setContentView(R.layout.activity_help_feedback);
        ButterKnife.bind(this);
    }

    @Override
    protected final void addPhotoPlaceholder(){
        // Appends an empty entry to the grid data and refreshes the adapter, so the grid redraws
        // with one more cell.
        gridItems.add("");
        gridAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // restoreState reads this key back and falls back to false when it is absent.
        outState.putBoolean("isGridViewVisible", gridVisible);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected final void restoreState(Bundle savedInstanceState) {
        super.restoreState(savedInstanceState);
        gridVisible = savedInstanceState.getBoolean("isGridViewVisible", false);
        // Only the open-grid case is reapplied; when the flag is false, the views keep the
        // visibility the layout gives them.
        if (gridVisible) {
            gridView.setVisibility(View.VISIBLE);
            tvCamera.setVisibility(View.GONE);
            ivCamera.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_uploadImg:
                // 上传图片
                if (tvCamera.getVisibility() == View.VISIBLE && ivCamera.getVisibility() == View.VISIBLE) {
                    gridView.setVisibility(View.VISIBLE);
                    tvCamera.setVisibility(View.GONE);
                    ivCamera.setVisibility(View.GONE);
                    gridVisible = true;
                } else {
                    gridView.setVisibility(View.GONE);
                    tvCamera.setVisibility(View.VISIBLE);
                    ivCamera.setVisibility(View.VISIBLE);
                    gridVisible = false;
                }
                break;
            case R.id.tv_commit:
                // 提交意见，图片提交
                long curTime = System.currentTimeMillis();
                // lastCommitTime starts at 0, so the first tap always passes. It is updated before
                // validation, so any tap within 2500 ms of a handled one is dropped even if that
                // one failed. Example: taps at 10000 and 12000 ms mean the second is ignored,
                // while a tap at 12600 ms is handled.
                if(curTime - lastCommitTime > 2500) {
                    lastCommitTime = curTime;
                    if (!TextUtils.isEmpty(etContacts.getText().toString())
                            && !TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
                        // The contact passes if it matches any of three patterns: an 11-digit
                        // mobile number such as 13812345678 ("138" then eight digits), an
                        // email-style address, or 5 to 11 digits not starting with 0, such as
                        // 12345.
                        if (matchesRegex(etContacts.getText().toString(), "^((13[0-9])|(14[5|7])|(15([0-3]|[5-9]))|(18[0,5-9]))\\d{8}$")
                                || matchesRegex(etContacts.getText().toString(), "[\\w!#$%&'*+/=?^_`{|}~-]+(?:\\.[\\w!#$%&'*+/=?^_`{|}~-]+)*@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?")
                                || matchesRegex(etContacts.getText().toString(), "^[1-9][0-9]{4,10}$")) {
                            // Compression runs on a new background thread, and the task is handed
                            // this activity.
                            PhotoCompressTask compressTask = new PhotoCompressTask(this);
                            new Thread(compressTask).start();
                        } else {
                            ToastUtil.showToast(this, "联系方式不正确");
                            // An invalid contact is cleared, so the user must retype it.
                            etContacts.setText("");
                        }
                    } else {
                        // The contact check comes first, so when both fields are empty only the
                        // contact prompt is shown.
                        if (TextUtils.isEmpty(etContacts.getText().toString())) {
                            ToastUtil.showToast(this, R.string.input_contacts);
                        } else if (TextUtils.isEmpty(etFeedbackContent.getText().toString())) {
                            ToastUtil.showToast(this, R.string.input_feedback);
                        }
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        System.gc();
    }

    public static boolean matched = false;
    public static String pageName = "";

    /**
     * Compiles the pattern on every call and uses matches(), which needs the whole string to
     * match, so the unanchored email pattern must still cover the entire input. Any exception,
     * such as a malformed pattern, yields false. The result is also left in the static matched
     * field.
     */
    private static boolean matchesRegex(String str, String regex) {
        try {
            matched = Pattern.compile(regex).matcher(str).matches();
        } catch (Exception e) {
            matched = false;
        }
        return matched;
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
        // The page is reported under the fixed name PublishPhotoActivity, the same name onPause
        // ends, so each start pairs with an end.
        AnalyticsAgent.onPageStart("PublishPhotoActivity");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        AnalyticsAgent.onPageEnd("PublishPhotoActivity");
    }

}
