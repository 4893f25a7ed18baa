/*
 * Runs the settings screen: it shows the login header, the linked-account rows, the clarity
 * setting and the network-allowance setting, and it sends each tap to the right screen, dialog or
 * third-party login. onCreateView sets the context, binds the views, registers with EventBus and
 * fills the rows from stored preferences; onDestroyView undoes the binding and the registration.
 * Taps are handled in onClick, while results that come back later (login, logout, payment, VIP
 * status, clarity choice, main-page refresh) arrive as EventBus events on the main thread and
 * update the same views. The static safeContext falls back to the application context whenever the
 * activity context is null.
 */
package com.torravik.movie.all.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.activity.AboutYODActivity;
import com.torravik.movie.all.activity.CacheClarityActivity;
import com.torravik.movie.all.activity.HelpAndFeedbackActivity;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.MyPagerFragmentsActivity;
import com.torravik.movie.all.activity.VIPOpenActivity;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.download.DownloadService;
import com.torravik.movie.all.event.CacheClarityEvent;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.event.LogoutEvent;
import com.torravik.movie.all.event.MainPageRefreshEvent;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.event.RefreshVipStatusEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.third.config.ShareConfig;
import com.torravik.movie.all.third.weibo.WeiboLoginManager;
import com.torravik.movie.all.third.weibo.WeiboTokenStore;
import com.torravik.movie.all.third.weibo.WeiboUserApi;
import com.torravik.movie.all.third.weichat.WeChatRegistrar;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.view.CircleImageView;
import com.torravik.movie.all.wxapi.WeiChatLoginHandlerImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置中心
 *
 */
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.rl_setWechat)
    RelativeLayout rlSetWechat;
    @Bind(R.id.rl_setSina)
    RelativeLayout rlSetSina;
    @Bind(R.id.rl_lookHistory)
    RelativeLayout rlLookHistory;
    @Bind(R.id.v_history)
    View vHistory;
    @Bind(R.id.rl_myCollection)
    RelativeLayout rlMyCollection;
    @Bind(R.id.cb_allowFlow)
    CheckBox cbAllowFlow;
    @Bind(R.id.rl_allowFlow)
    RelativeLayout rlAllowFlow;
    @Bind(R.id.tv_cacheClarity)
    TextView tvCacheClarity;
    @Bind(R.id.rl_cacheClarity)
    RelativeLayout rlCacheClarity;
    @Bind(R.id.tv_aboutYOD)
    TextView tvAboutYOD;
    @Bind(R.id.tv_help)
    TextView tvHelp;

    @Bind(R.id.tv_wechatSet)
    TextView tvWechatSet;
    @Bind(R.id.tv_sinaSet)
    TextView tvSinaSet;
    @Bind(R.id.iv_cache)
    ImageView ivCache;
    @Bind(R.id.iv_history)
    ImageView ivHistory;
    @Bind(R.id.iv_collect)
    ImageView ivCollect;

    @Bind(R.id.tv_exitLogin)
    TextView tvExitLogin;
    @Bind(R.id.rl_vipOrder)
    RelativeLayout rlVipOrder;
    @Bind(R.id.rl_cacheMovie)
    RelativeLayout rlCacheMovie;

    @Bind(R.id.iv_userImg)
    CircleImageView ivUserImg;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.tv_userName)
    TextView tvUserName;
    @Bind(R.id.iv_vip)
    ImageView ivVip;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * A new manager is created on every tap of the rl_setSina row, and that tap starts its login.
     */
    private WeiboLoginManager sinaHelper;
    /**
     * A new registrar is created on every accepted tap of the rl_setWechat row.
     */
    private WeChatRegistrar weChatHelper;
    /**
     * Read from the "allowed_network_type" preference only in onCreateView. The rl_allowFlow
     * toggle writes the preference and the checkbox directly and does not update this field.
     */
    private boolean allowedNetworkType;
    /**
     * A clarity code in 1..3, read once in onCreateView and shown through updateCacheClarityText.
     * Later changes arrive through CacheClarityEvent and do not update this field.
     */
    private int cacheClarity;
    /**
     * Set from getActivity() in onCreateView, so it can be null before that or after detachment.
     * Every use therefore goes through safeContext.
     */
    Context context;
    /**
     * Time of the last accepted tap on the rl_setWechat row, in milliseconds, used to drop
     * repeated taps within 2500 ms.
     */
    private long lastClickTime;
    /**
     * The page name reported to the analytics agent in onResume and onPause.
     */
    public String TAG = "SettingFragment";

    // Loads the Sina user's profile with the stored access token.
    static void requestSinaUserInfo(SettingFragment fragment) {
        // The stored token is read from WeiboTokenStore at call time, and the reply goes to a
        // SinaRequestListener that holds this fragment.
        new WeiboUserApi(safeContext(fragment.context), "", WeiboTokenStore.readToken(safeContext(fragment.context)))
                .requestUserInfo(new SinaRequestListener(fragment));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // context is assigned first because every safeContext call below, including the layout
        // inflation, depends on it.
        context = getActivity();
        View view = View.inflate(safeContext(context), R.layout.fragment_setting, null);
        // Binding must come before refreshLoginState and the preference reads, because they write
        // to the bound views.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        refreshLoginState();
        // A non-empty stored name means that account is linked and is shown in black; an empty one
        // shows an empty gray row.
        String userName_sina = (String) PreferenceUtil.getPreference(safeContext(context), "user_name_sina", "");
        String userName_wechat = (String) PreferenceUtil.getPreference(safeContext(context), "user_name_wechat", "");
        if(!userName_wechat.isEmpty()){
            tvWechatSet.setText(userName_wechat);
            tvWechatSet.setTextColor(getResources().getColor(R.color.black));
        }else {
            tvWechatSet.setText("");
            tvWechatSet.setTextColor(getResources().getColor(R.color.gray_9b9b9b));
        }
        if(!userName_sina.isEmpty()){
            tvSinaSet.setText(userName_sina);
            tvSinaSet.setTextColor(getResources().getColor(R.color.black));
        }else {
            tvSinaSet.setText("");
            tvSinaSet.setTextColor(getResources().getColor(R.color.gray_9b9b9b));
        }
        // If nothing is stored, the default 2 is used, and updateCacheClarityText then shows
        // movie_rate_high.
        cacheClarity = (Integer) PreferenceUtil.getPreference(safeContext(context), "cache_clarity", 2);
        allowedNetworkType = (Boolean) PreferenceUtil.getPreference(safeContext(context), "allowed_network_type", false);
        cbAllowFlow.setChecked(allowedNetworkType);
        updateCacheClarityText(cacheClarity);

        // Every clickable row and label is routed to this fragment's onClick, which tells them
        // apart by view id.
        rlCacheClarity.setOnClickListener(this);
        tvAboutYOD.setOnClickListener(this);
        tvHelp.setOnClickListener(this);
        rlAllowFlow.setOnClickListener(this);
        rlLookHistory.setOnClickListener(this);
        rlMyCollection.setOnClickListener(this);
        rlSetSina.setOnClickListener(this);
        rlSetWechat.setOnClickListener(this);
        tvLogin.setOnClickListener(this);
        tvExitLogin.setOnClickListener(this);
        rlVipOrder.setOnClickListener(this);
        rlCacheMovie.setOnClickListener(this);
        return view;
    }

    private void refreshLoginState() {
        // When logged in, only the visibility changes here; UserInfoCallback receives the
        // UserInfoDetail.do reply. When logged out, the header is reset to the default icon, no
        // name and no VIP badge.
        if (NetworkUtils.isLoggedIn(safeContext(context))) {
            tvLogin.setVisibility(View.GONE);
            tvUserName.setVisibility(View.VISIBLE);
            tvExitLogin.setVisibility(View.VISIBLE);
            HttpRequests.requestString(new ApiRequest("UserInfoDetail.do"), new UserInfoCallback(this));
        } else {
            tvLogin.setVisibility(View.VISIBLE);
            tvUserName.setVisibility(View.GONE);
            tvExitLogin.setVisibility(View.GONE);
            ivVip.setVisibility(View.GONE);
            ivUserImg.setImageResource(R.mipmap.setting_user_common_icon);
            tvUserName.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Each id below maps to one action; an id not listed is ignored.
        switch (v.getId()) {
            case R.id.tv_exitLogin:
                // NetworkUtils.isFastClick() suppresses the exit dialog for rapid repeated taps;
                // ClearCacheListener receives the dialog's button choice.
                if(!NetworkUtils.isFastClick()){
                    CommonDialog.showTwoButtonDialog(getActivity(), true, R.layout.dialog_exit_login, null, null, new ClearCacheListener(this), "","");
                }
                break;
            case R.id.tv_login:
                startActivity(new Intent(safeContext(context),LoginActivity.class)
                );
                break;
            case R.id.rl_vipOrder:
                // The from_player extra is false because this screen, not the player, opens the
                // VIP page.
                startActivity(new Intent(safeContext(context), VIPOpenActivity.class).putExtra("from_player",false));
                break;
            case R.id.rl_setWechat:
                long currentTime = System.currentTimeMillis();
                // A tap within 2500 ms of the last accepted one returns early, and lastClickTime
                // moves only on accepted taps. Example: taps at 10000 and 11000 give a difference
                // of 1000, so the second is ignored; a tap at 12600 gives 2600 and is accepted.
                if (currentTime - lastClickTime < 2500L) {
                    return;
                }
                lastClickTime = currentTime;
                ShareConfig.setWeChat("", "");
                weChatHelper = new WeChatRegistrar(safeContext(context));
                String userName_wechat = (String) PreferenceUtil.getPreference(safeContext(context), "user_name_wechat", "");
                // A linked name opens a confirmation dialog whose WechatUnbindListener handles
                // unlinking. Otherwise an auth request is sent, and a WechatLoginListener is
                // registered on the shared handler so the login result returns to this fragment.
                if(!userName_wechat.isEmpty()){
                    if(getActivity() != null){
                        CommonDialog.showTwoButtonDialog(getActivity(), true, R.layout.dialog_verify_unlogin, null, null, new WechatUnbindListener(this), "","");
                    }
                }else {
                    if(!userName_wechat.isEmpty() && !"un_login".equals(userName_wechat)){
                        return;
                    }
                    WeChatRegistrar.sendAuthRequest();
                    WeiChatLoginHandlerImpl.getInstance().setOnGetInfoSuccessListener(new WechatLoginListener(this));
                }
                break;
            case R.id.rl_setSina:
                ShareConfig.setSina("");
                sinaHelper = new WeiboLoginManager(safeContext(context));
                String userName_sina = (String) PreferenceUtil.getPreference(safeContext(context), "user_name_sina", "");
                // Same pattern as the rl_setWechat row but with no repeat-tap guard. The login
                // result reaches WeiboLoginManager through onActivityResult below.
                if(!userName_sina.isEmpty()){
                    if(getActivity() != null){
                        CommonDialog.showTwoButtonDialog(getActivity(), true, R.layout.dialog_verify_unlogin, null, null, new SinaUnbindListener(this), "","");
                    }
                }else {
                    if(!userName_sina.isEmpty() && !"un_login".equals(userName_sina)){
                        return;
                    }
                    sinaHelper.login(new SinaLoginListener(this));
                }
                break;
            case R.id.rl_cacheMovie:
                // The cache, history and collection rows open the same activity and differ only in
                // the "type" extra: 0, 1 or 2.
                startActivity(new Intent(safeContext(context), MyPagerFragmentsActivity.class).putExtra("type",0));
                break;
            case R.id.rl_lookHistory:
                Intent intentHistory = new Intent(safeContext(context), MyPagerFragmentsActivity.class);
                intentHistory.putExtra("type",1);
                startActivity(intentHistory);
                break;
            case R.id.rl_myCollection:
                Intent intentMine = new Intent(safeContext(context), MyPagerFragmentsActivity.class);
                intentMine.putExtra("type",2);
                startActivity(intentMine);
                break;
        case R.id.rl_allowFlow:
            // Flips the checkbox and stores the new value, so the row acts as the checkbox's
            // toggle.
            if (cbAllowFlow.isChecked()) {
                cbAllowFlow.setChecked(false);
                PreferenceUtil.putPreference(safeContext(context), "allowed_network_type", false);
            } else {
                cbAllowFlow.setChecked(true);
                PreferenceUtil.putPreference(safeContext(context), "allowed_network_type", true);
            }
            // The DownloadService intent is sent only after the preference has been written, so
            // the service can read the new value.
            safeContext(context).startService(new Intent(safeContext(context), DownloadService.class)
                    .setAction(DownloadService.REFRESH_SETTING_ACTION));
            break;
        case R.id.rl_cacheClarity:
                // The chosen clarity comes back as a CacheClarityEvent, handled below.
                startActivity(new Intent(safeContext(context), CacheClarityActivity.class));
                break;
        case R.id.tv_aboutYOD:
            startActivity(new Intent(safeContext(context), AboutYODActivity.class));
                break;
        case R.id.tv_help:
            startActivity(new Intent(safeContext(context), HelpAndFeedbackActivity.class));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CacheClarityEvent event) {
        // Only the label is updated; the cacheClarity field keeps the value read in onCreateView.
        updateCacheClarityText(event.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // authType "2" fills the rl_setSina row and "1" fills the rl_setWechat row. Any other
        // value updates only the header.
        if("2".equals(event.authType)){
            tvSinaSet.setText(event.userName);
            tvSinaSet.setTextColor(getResources().getColor(R.color.black));
        }else if("1".equals(event.authType)){
            tvWechatSet.setText(event.userName);
            tvWechatSet.setTextColor(getResources().getColor(R.color.black));
        }
        tvLogin.setVisibility(View.GONE);
        tvUserName.setVisibility(View.VISIBLE);
        tvUserName.setText(event.userName);
        // With an empty face URL, the current avatar is kept.
        if(!TextUtils.isEmpty(event.face)){
            ImageLoader.displayImagePlaceholder(safeContext(context), event.face, ivUserImg, R.mipmap.loading_usericon);
        }
        tvExitLogin.setVisibility(View.VISIBLE);
        // isVip 1 shows the badge and 0 hides it; any other value leaves it as it was.
        if (event.isVip == 1) {
            ivVip.setVisibility(View.VISIBLE);
        } else if (event.isVip == 0) {
            ivVip.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        String logoutType = event.logoutType;
        // logoutType "1" clears the rl_setWechat row and "2" clears the rl_setSina row. The header
        // is reset for every logout type.
        if("1".equals(logoutType)){
            tvWechatSet.setText("");
            tvWechatSet.setTextColor(getResources().getColor(R.color.gray_9b9b9b));
        }else if("2".equals(logoutType)){
            tvSinaSet.setText("");
            tvSinaSet.setTextColor(getResources().getColor(R.color.gray_9b9b9b));
        }
        ivVip.setVisibility(View.GONE);
        tvUserName.setText("");
        tvUserName.setVisibility(View.GONE);
        tvExitLogin.setVisibility(View.GONE);
        tvLogin.setVisibility(View.VISIBLE);
        ivUserImg.setImageResource(R.mipmap.setting_user_common_icon);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Only payState 4 shows the badge; no payment state hides it.
        if(event.payState == 4){
            if(ivVip.getVisibility() != View.VISIBLE){
                ivVip.setVisibility(View.VISIBLE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshVipStatusEvent event) {
        // Unlike LoginEvent, any value other than 1 hides the badge here.
        if(event.isVip == 1){
            if(ivVip.getVisibility() != View.VISIBLE){
                ivVip.setVisibility(View.VISIBLE);
            }
        }else {
            if(ivVip.getVisibility() != View.GONE){
                ivVip.setVisibility(View.GONE);
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainPageRefreshEvent event) {
        // Re-running refreshLoginState issues a new UserInfoDetail.do request each time while the
        // user is logged in.
        refreshLoginState();
    }

    private void updateCacheClarityText(int cacheClarity) {
        // Codes outside 1..3 leave the previous label unchanged.
        switch (cacheClarity) {
            case 1:
                tvCacheClarity.setText(R.string.movie_rate_standard);
                break;
            case 2:
                tvCacheClarity.setText(R.string.movie_rate_high);
                break;
            case 3:
                tvCacheClarity.setText(R.string.movie_rate_super);
                break;
        }
    }

    static Context safeContext(Context context) {
        // Returns the application context from YOUApplication when the given context is null, so
        // intents and preference reads still have a context.
        return context == null ? YOUApplication.getInstance().getApplicationContext() : context;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to WeiboLoginManager so the login started from the rl_setSina row
        // can complete.
        WeiboLoginManager.onActivityResult(requestCode,resultCode,data);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the work of onCreateView: the views are nulled and event delivery stops. Handlers
        // therefore never run against the null fields.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, so the analytics agent sees one visible span per
        // resume.
        AnalyticsAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd(TAG);
    }
}
