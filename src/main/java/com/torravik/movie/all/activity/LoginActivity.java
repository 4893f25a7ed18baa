/*
 * Runs the login screen: phone-and-password login, two third-party sign-ins, logout, and links to
 * registration and password recovery. onCreate binds the views, registers with EventBus and the
 * application's activity list, and sends every click to onClick. onClick starts network requests
 * whose callbacks are built with this activity. The static helpers write the user's id, token,
 * avatars and VIP flag to preferences and post a LoginEvent. A complete third-party login also
 * tells DownloadService the user changed and closes the screen. onDestroy undoes both
 * registrations made in onCreate.
 */
package com.torravik.movie.all.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.bean.LoginBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.common.LogoutHelper;
import com.torravik.movie.all.download.DownloadService;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.event.WechatLoginSuccessEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.third.stats.ThirdLoginStats;
import com.torravik.movie.all.third.weibo.WeiboLoginManager;
import com.torravik.movie.all.third.weichat.WeChatRegistrar;
import com.torravik.movie.all.util.CryptoUtils;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.wxapi.WeiChatLoginHandlerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    @Bind(R.id.iv_headRight)
    ImageView ivHeadRight;
    @Bind(R.id.ll_loginWechat)
    LinearLayout llLoginWechat;
    @Bind(R.id.ll_loginWeibo)
    LinearLayout llLoginWeibo;
    @Bind(R.id.tv_exitLogin)
    TextView tvExitLogin;
    @Bind(R.id.tv_register)
    TextView tvRegister;
    @Bind(R.id.tv_findbackPassword)
    TextView tvFindbackPassword;
    @Bind(R.id.ll_loginPhone)
    LinearLayout llLoginPhone;
    @Bind(R.id.tv_loginPhone)
    TextView tvLoginPhone;
    @Bind(R.id.et_inputPhoneNum)
    EditText etInputPhoneNum;
    @Bind(R.id.et_inputPwd)
    EditText etInputPwd;
    LoadingView loadingView;

    /**
     * Time of the last accepted WeChat click. It starts at 0, so the first click always passes the
     * 2500 ms gap check in onClick.
     */
    private long lastClickTime;

    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    // 保存登录信息并通知登录成功
    static void saveLoginInfo(LoginActivity activity, LoginBean bean) {
        // Stores the fields of bean under fixed preference keys, and the empty-string
        // concatenation turns the numeric userId into text. The literal "3" is written as both
        // login_authtype and is_login_success, and the posted LoginEvent uses the server's own
        // avatar URLs. handleThirdLoginResult differs: it stores whatever authType it receives.
        // is_vip is passed boxed as an Integer rather than as a string.
        PreferenceUtil.putPreference(activity, "user_id", "" + bean.userId);
        PreferenceUtil.putPreference(activity, "token", bean.token);
        PreferenceUtil.putPreference(activity, "original_face", bean.face);
        PreferenceUtil.putPreference(activity, "popularity_face", bean.popularityFace);
        PreferenceUtil.putPreference(activity, "comment_face", bean.commentFace);
        PreferenceUtil.putPreference(activity, "user_name", bean.userName);
        PreferenceUtil.putPreference(activity, "login_authtype", "3");
        PreferenceUtil.putPreference(activity, "is_vip", Integer.valueOf(bean.isVIP));
        PreferenceUtil.putPreference(activity, "is_login_success", "3");
        LoginEvent event = new LoginEvent();
        event.popularityFace = bean.popularityFace;
        event.userName = bean.userName;
        event.face = bean.face;
        event.commentFace = bean.commentFace;
        event.authType = "3";
        event.isVip = bean.isVIP;
        EventBus.getDefault().post(event);
    }

    // 第三方账号登录请求
    static void requestThirdLogin(LoginActivity activity, String authType, String openId, String nickName,
            String faceUrl) {
        // Sends the third-party identity (type, open id, nickname, avatar URL) to Login.do.
        // authType and faceUrl are also handed to the callback, so the reply is handled with the
        // same type and avatar that were sent.
        ApiRequest request = new ApiRequest("Login.do");
        request.addParam("authType", authType).addParam("openId", openId).addParam("nickName", nickName)
                .addParam("faceUrl", faceUrl);
        HttpRequests.requestString(request, new LoginResponseCallback(activity, authType, faceUrl));
    }

    private String defaultPhone = "";

    /**
     * setContentView must run before ButterKnife.bind, and bind must run before any view field is
     * used, because the bound fields are null until then. The EventBus registration here pairs
     * with the unregister in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        YOUApplication.getInstance().activities.add(this);
        loadingView = new LoadingView(this);
        tvTitleHead.setText(getResources().getString(R.string.user_login));
        ivBack.setOnClickListener(this);
        llLoginWechat.setOnClickListener(this);
        llLoginWeibo.setOnClickListener(this);
        tvExitLogin.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
        tvLoginPhone.setOnClickListener(this);
        tvFindbackPassword.setOnClickListener(this);
        tvLoginPhone.setOnClickListener(this);
        etInputPhoneNum.addTextChangedListener(new LoginFormWatcher(this));
        etInputPwd.addTextChangedListener(new LoginFormWatcherAlt(this));
    }

    /**
     * Dispatches by view id; ids not listed fall through with no action. Only back and the two
     * RegisterActivity links act locally. Every other branch starts an external auth flow or a
     * network call.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_loginWechat:
                // A WeChat click counts only if at least 2500 ms have passed since the last
                // accepted one. Example: a click accepted at 10000 ms makes a click at 11000 ms
                // (gap 1000) ignored. A click at 12600 ms (gap 2600) proceeds and becomes the new
                // reference.
                long thisClickTime = System.currentTimeMillis();
                if ((thisClickTime - lastClickTime) >= 2500L) {
                    lastClickTime = thisClickTime;
                    // 微信登录点击事件处理逻辑，打开登录类，获取微信授权登录
                    ThirdLoginStats.onWechatLogin("", "");
                    // The auth request goes out through a static method. The result listener is
                    // then set on the shared handler singleton.
                    weChatLogin = new WeChatRegistrar(LoginActivity.this);
                    WeChatRegistrar.sendAuthRequest();
                    WeiChatLoginHandlerImpl.getInstance().setOnGetInfoSuccessListener(
                            new WeChatUserInfoListener(this));
                }
                break;

            case R.id.ll_loginWeibo:
                // 微博登录点击事件处理逻辑
                ThirdLoginStats.onWeiboLogin("");
                // Keeping the manager in weiboLogin is what lets onActivityResult forward results
                // to it. Each Weibo click builds a new manager.
                weiboLogin = new WeiboLoginManager(LoginActivity.this);
                // 获取授权
                weiboLogin.login(new SinaLoginListener(this));
                break;

            case R.id.tv_exitLogin:
                if (NetworkUtils.isFastClick()) {
                    return;
                }
                // 退出登录点击事件处理逻辑:
                LogoutHelper.logout(this);
                break;

            case R.id.tv_loginPhone:
                if (!NetworkUtils.checkPhoneInput(etInputPhoneNum.getText().toString(),
                        defaultPhone)) {
                    CommonDialog.showOneButtonDialog(LoginActivity.this, true,
                            R.layout.layout_dialog_head_twotext, null,
                            getResources().getString(R.string.sure));
                } else {
                    loadingView.startLoading();
                    ApiRequest request = new ApiRequest("Login.do");
                    // The password is hashed twice before it becomes the pwd parameter, so the
                    // request carries the double hash and not the typed text. The phone number is
                    // sent as typed.
                    String pwd = etInputPwd.getText().toString();
                    try {
                        pwd = CryptoUtils.hash(CryptoUtils.hash(pwd));
                        request.addParam("authType", "0")
                                .addParam("phone", etInputPhoneNum.getText().toString())
                                .addParam("pwd", pwd);
                        HttpRequests.requestString(request, new LoginCallback(this));
                    } catch (Exception e) {
                        Log.e(simpleName, "onResponse: ", e);
                    }
                }
                break;
            case R.id.tv_register:
                // Registration and password recovery open the same RegisterActivity, told apart
                // only by the actionType extra, 1 or 2.
                startActivity(new Intent(this, RegisterActivity.class).putExtra(
                        "actionType", 1));
                break;
            case R.id.tv_findbackPassword:
                startActivity(new Intent(this, RegisterActivity.class)
                        .putExtra("actionType", 2));
                break;
        }
    }

    /**
     * Results reach the Weibo handler only after a Weibo click has created weiboLogin; before that
     * only the superclass sees them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (weiboLogin != null) {
            WeiboLoginManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private WeiboLoginManager weiboLogin;

    // 微信登录功能操作类
    private WeChatRegistrar weChatLogin;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        YOUApplication.getInstance().activities.remove(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WechatLoginSuccessEvent event) {
    }

    /**
     * Each onResume/onPause pair reports a page session under simpleName to the analytics agent.
     */
    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsAgent.onResume(this);
        AnalyticsAgent.onPageStart(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsAgent.onPause(this);
        AnalyticsAgent.onPageEnd(simpleName);
    }

    // 处理第三方登录结果
    static void handleThirdLoginResult(LoginActivity activity, LoginBean bean, String face, String authType) {
        // A bean failing check() only shows a data-error toast and stores nothing. Otherwise the
        // user name and authType are stored at once, and the name is also kept under a
        // per-provider key for types "1" and "2". The id, token and avatars are stored, the event
        // posted and the screen closed only when status is 1. Any other status leaves the user
        // here after the success toast.
        if (!bean.check()) {
            ToastUtil.showToast(activity, R.string.data_exception);
        } else {
            ToastUtil.showToast(activity, R.string.suceess_login);
            PreferenceUtil.putPreference(activity, "is_login_success", authType);
            PreferenceUtil.putPreference(activity, "user_name", bean.userName);
            PreferenceUtil.putPreference(activity, "login_authtype", authType);
            if (TextUtils.equals(authType, "1")) {
                PreferenceUtil.putPreference(activity, "user_name_wechat", bean.userName);
            } else if (TextUtils.equals(authType, "2")) {
                PreferenceUtil.putPreference(activity, "user_name_sina", bean.userName);
            }
            if (bean.status == 1) {
                // fetchUserInfo picks the avatars for the event. "yes" puts the passed face in all
                // three avatar fields and uploads it. "no" uses the server's three URLs. Any other
                // value posts no event, but the preferences are still written and the screen still
                // closes.
                String fetchUserInfo = bean.fetchUserInfo;
                PreferenceUtil.putPreference(activity, "user_id", String.valueOf(bean.userId));
                PreferenceUtil.putPreference(activity, "token", bean.token);
                PreferenceUtil.putPreference(activity, "original_face", bean.face);
                PreferenceUtil.putPreference(activity, "popularity_face", bean.popularityFace);
                PreferenceUtil.putPreference(activity, "comment_face", bean.commentFace);
                PreferenceUtil.putPreference(activity, "is_vip", Integer.valueOf(bean.isVIP));
                if ("yes".equals(fetchUserInfo)) {
                    LoginEvent event = new LoginEvent();
                    event.face = face;
                    event.userName = bean.userName;
                    event.commentFace = face;
                    event.popularityFace = face;
                    event.authType = authType;
                    event.isVip = bean.isVIP;
                    EventBus.getDefault().post(event);
                    ApiRequest request = new ApiRequest("ThridUploadFace.do");
                    request.addParam("faceUrl", face);
                    HttpRequests.requestString(request, new AvatarUploadCallback(activity));
                } else if ("no".equals(fetchUserInfo)) {
                    LoginEvent event = new LoginEvent();
                    event.face = bean.face;
                    event.userName = bean.userName;
                    event.commentFace = bean.commentFace;
                    event.popularityFace = bean.popularityFace;
                    event.authType = authType;
                    event.isVip = bean.isVIP;
                    EventBus.getDefault().post(event);
                }
                // Tells DownloadService the signed-in user changed before closing the login
                // screen.
                Intent intent = new Intent(activity, DownloadService.class);
                intent.setAction(DownloadService.USER_CHANGED_ACTION);
                activity.startService(intent);
                activity.finish();
            }
        }
    }
}
