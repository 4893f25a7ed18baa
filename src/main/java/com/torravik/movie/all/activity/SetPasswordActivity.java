/*
 * Screen where the user picks a password that is then either registered with a phone number
 * (actionType 1, the default) or sent as a password update (actionType 2). onCreate reads the
 * phone number, action type and verification key from the intent. A commit click checks the text
 * against passwordPattern, hashes it twice, and posts it with those extras to the endpoint for the
 * action, handing the reply to a callback object. The activity joins the application's shared
 * activity list and EventBus in onCreate and leaves both in onDestroy; saveLoginInfo stores a
 * registration result and posts it as a LoginEvent.
 */
package com.torravik.movie.all.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d.a.b_2;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.bean.PhoneRegisterBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.CryptoUtils;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPasswordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;

    @Bind(R.id.iv_headRight)
    ImageView ivHeadRight;
    @Bind(R.id.tv_headRight)
    TextView tvHeadRight;

    @Bind(R.id.et_password)
    EditText etPassword;
    @Bind(R.id.iv_eye)
    ImageView ivEye;
    @Bind(R.id.tv_commit_password)
    TextView tvCommitPassword;
    private String phoneNumber;
    private String verifyCodeKey;
    /**
     * Started only on the registration path; the update request is sent without it.
     */
    LoadingView loadingView;

    /**
     * Six or more ASCII letters or digits, e.g. "abc123" has six and fits, while "abc12" has only
     * five and "abc-12" contains a hyphen.
     */
    public final String passwordPattern = "[0-9a-zA-Z]{6,}";
    /**
     * 1 registers, 2 updates the password; any other value makes a valid commit click send
     * nothing.
     */
    private int actionType;

    /**
     * Finishes every activity in the application-wide list that onCreate adds to and onDestroy
     * removes from; finish only schedules the destroy, so the list is not changed during this
     * loop.
     */
    static void finishAllActivities() {
        for (Activity activity : YOUApplication.getInstance().activities) {
            activity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);
        ButterKnife.bind(this);
        // EventBus rejects a class with no @Subscribe method, which onEventMainThread supplies.
        EventBus.getDefault().register(this);
        YOUApplication.getInstance().activities.add(this);
        loadingView = new LoadingView(this);

        Intent intent = getIntent();
        phoneNumber = intent.getStringExtra("phone_number");
        // Defaults to 1, so an intent without this extra takes the registration path.
        actionType= intent.getIntExtra("actionType", 1);
        verifyCodeKey = intent.getStringExtra("verifyCodeKey");

        tvTitleHead.setText(getResources().getString(R.string.set_password));

        etPassword.addTextChangedListener(new SetPasswordTextWatcher(this));
    }

    @OnClick({R.id.iv_back,R.id.iv_eye, R.id.tv_commit_password})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_eye:
                // Only the exact TYPE_TEXT_VARIATION_VISIBLE_PASSWORD value set by the else branch
                // counts as visible; any other type, including the masked class-plus-variation
                // value, is switched to visible.
                if (etPassword.getInputType()==InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivEye.setBackgroundResource(R.mipmap.eye_off);
                } else {
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    ivEye.setBackgroundResource(R.mipmap.eye_on);
                }
                // Puts the cursor back at the end of the text after the type change, e.g. after
                // the eighth character of an eight-character password.
                CharSequence charSequence = etPassword.getText();
                if (charSequence instanceof Spannable) {
                    Spannable spanText = (Spannable) charSequence;
                    Selection.setSelection(spanText, charSequence.length());
                }
                break;
            case R.id.tv_commit_password:
                String pwdStr = etPassword.getText().toString();
                // On a mismatch only the dialog appears and no request is made.
                if (!NetworkUtils.matches(pwdStr, passwordPattern)){
                    CommonDialog.showOneButtonDialog(this, false, R.layout.layout_dialog_head_onetext,
                            new SetPasswordDialogDecorator(this), getResources().getString(R.string.sure));
                    return;
                }
                if (actionType == 1) {
                    loadingView.startLoading();
                    ApiRequest request = new ApiRequest("PhoneNumRegister.do");
                    String pwdSingle = etPassword.getText().toString();
                    try {
                        // the password is encoded twice before it is sent
                        String pwdSecond = CryptoUtils.hash(CryptoUtils.hash(pwdSingle));
                        // reqType is "2" on both paths; only the endpoint and the callback class
                        // differ.
                        request.addParam("phone", phoneNumber).addParam("reqType", "2") .addParam("myKey", verifyCodeKey).addParam("pwd", pwdSecond);
                        HttpRequests.requestString(request, new SetPasswordCallback2(SetPasswordActivity.this));
                    } catch (Exception e) {
                        Log.e(simpleName, "toHexString: ", e);
                    }
                    return;
                }

                if (actionType ==2){
                    // Update path: the same twice-hashed password goes to UpdatePwd.do and the
                    // reply to SetPasswordCallback rather than SetPasswordCallback2.
                    ApiRequest request = new ApiRequest("UpdatePwd.do");
                    String pwdSingle = etPassword.getText().toString();
                    try {
                        String pwdSecond = CryptoUtils.hash(CryptoUtils.hash(pwdSingle));
                        request.addParam("phone", phoneNumber).addParam("reqType", "2") .addParam("myKey", verifyCodeKey).addParam("pwd", pwdSecond);
                        HttpRequests.requestString(request, new SetPasswordCallback(SetPasswordActivity.this));
                    } catch (Exception e) {
                        Log.e(simpleName, "toHexString: ", e);
                    }
                    return;
                }

                break;
            default:
                break;
        }
    }


    /**
     * Receives LoginEvent on the main thread but does nothing; it gives the class the subscriber
     * method that registering with EventBus needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
        b_2.a(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
        b_2.b(simpleName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removal keeps finishAllActivities from reaching this activity once it is destroyed.
        YOUApplication.getInstance().activities.remove(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * If bean.checkPassword() returns false, only a data-error toast appears and nothing is saved;
     * otherwise the account values go to preferences and then out as a LoginEvent to every
     * subscriber, this activity's empty handler included.
     */
    static void saveLoginInfo(SetPasswordActivity activity, PhoneRegisterBean bean) {
        if (!bean.checkPassword()) {
            ToastUtil.showToast(activity, R.string.data_exception);
        } else {
            // Concatenation turns userId into text whatever its type, e.g. 42 is stored as "42".
            PreferenceUtil.putPreference(activity, "user_id", "" + bean.userId);
            PreferenceUtil.putPreference(activity, "token", bean.token);
            PreferenceUtil.putPreference(activity, "original_face", bean.face);
            PreferenceUtil.putPreference(activity, "popularity_face", bean.popularityFace);
            PreferenceUtil.putPreference(activity, "comment_face", bean.commentFace);
            PreferenceUtil.putPreference(activity, "user_name", bean.userName);
            // Auth type and login flag are both stored as "3", matching the authType put on the
            // event below.
            PreferenceUtil.putPreference(activity, "login_authtype", "3");
            PreferenceUtil.putPreference(activity, "is_login_success", "3");
            LoginEvent event = new LoginEvent();
            event.popularityFace = bean.popularityFace;
            event.userName = bean.userName;
            event.face = bean.face;
            event.commentFace = bean.commentFace;
            event.authType = "3";
            // isVIP is only sent in the event; no preference is written for it.
            event.isVip = bean.isVIP;
            EventBus.getDefault().post(event);
        }
    }
}
