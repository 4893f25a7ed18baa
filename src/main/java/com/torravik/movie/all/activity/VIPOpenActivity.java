/*
 * Runs the VIP purchase screen: a ListView whose inflated header shows the user's VIP state and
 * whose footer holds the service agreement link, with the adapter listing purchasable charges.
 * loadCharges fetches ChargeList.do and hands the JSON to parseCharges. parseCharges hides every
 * optional view through resetViews, then turns views back on by login state, sourceId and isVIP
 * while refilling the charges list the adapter shares. Tapping the package image asks for
 * confirmation in a dialog and then pays for selectedCharge through PayRequest. LoginEvent and
 * PayEvent from EventBus trigger reloads, and the EventBus and Butter Knife registrations made in
 * onCreate are undone in onDestroy.
 */
package com.torravik.movie.all.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torravik.movie.all.AppConstants;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.VipChargeAdapter;
import com.torravik.movie.all.bean.ProtocolInfoBean;
import com.torravik.movie.all.bean.VIPOpenChargesBean;
import com.torravik.movie.all.bean.VIPOpenChargesBean.BuyOrder;
import com.torravik.movie.all.bean.VIPOpenChargesBean.Charge;
import com.torravik.movie.all.bean.VIPOpenChargesBean.UserInfoBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.OnRightClickListener;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.event.RefreshVipStatusEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.net.RequestCallback;
import com.torravik.movie.all.net.RequestCode;
import com.torravik.movie.all.third.pay.PayRequest;
import com.torravik.movie.all.third.pay.data.PayType;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.CircleImageView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPOpenActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The same list instance is handed to VipChargeAdapter in onCreate. parseCharges clears and
     * refills it in place and then notifies the adapter, so replacing this reference would leave
     * the adapter showing a stale list.
     */
    ArrayList<Charge> charges;
    VipChargeAdapter adapter;
    VIPOpenChargesBean chargesBean;
    CircleImageView avatar;
    TextView userName;
    TextView loginText;
    ImageView vipIcon;
    ProgressBar dueTimeProgress;
    TextView dueTimeText;
    TextView dueTimeDate;
    TextView remainDaysText;
    LinearLayout alreadyBuyLayout;
    TextView allTimeText;
    TextView startTimeText;
    TextView endTimeText;
    TextView introCdmaText;
    TextView alreadyBuyText;
    TextView openSetMealText;
    ImageView setMealImage;
    /**
     * Set in parseCharges only from the first entry of shCTCCCharges; the package-image click
     * checks it and openSHCTCCVip pays for it.
     */
    Charge selectedCharge;
    ImageView bottomStarImage;
    LinearLayout serviceAgreementLayout;
    Activity context;
    String price;

    @Bind(R.id.loadingView)
    LoadingView loadingView;
    @Bind(R.id.lv_vip)
    ListView lvCommen;
    @Bind(R.id.noNetView)
    NoNetView noNetView;
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    /**
     * Read once from the "from_player" intent extra, false when absent; on the payState 4 event it
     * decides between closing the screen and reloading the charges.
     */
    private boolean fromPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commen_list_view);
        ButterKnife.bind(this);
        // Registered here so the LoginEvent and PayEvent handlers below receive events; onDestroy
        // unregisters to balance it.
        EventBus.getDefault().register(this);
        context = this;
        fromPlayer = getIntent().getBooleanExtra("from_player", false);

        charges = new ArrayList<>();
        // The header and footer are inflated separately and added before setAdapter, the order
        // older ListView versions require. Their child views are looked up from these inflated
        // views below, not from the activity layout.
        View view = View.inflate(context, R.layout.activity_vip_open, null);
        lvCommen.addHeaderView(view);
        View footerView = View.inflate(context, R.layout.item_fragment_vip_list_footer, null);
        lvCommen.addFooterView(footerView);

        adapter = new VipChargeAdapter(context, charges);
        lvCommen.setAdapter(adapter);

        avatar = (CircleImageView) view.findViewById(R.id.ava_head_icon);
        userName = (TextView) view.findViewById(R.id.tv_vip_user_name);
        loginText = (TextView) view.findViewById(R.id.tv_login);
        loginText.setOnClickListener(this);
        setMealImage = (ImageView) view.findViewById(R.id.iv_open_vip_set_meal);
        vipIcon = (ImageView) view.findViewById(R.id.iv_vip);

        setMealImage.setOnClickListener(this);
        dueTimeProgress = (ProgressBar) view.findViewById(R.id.pb_vip_due_time);
        dueTimeText = (TextView) view.findViewById(R.id.tv_vip_due_time);
        dueTimeDate = (TextView) view.findViewById(R.id.tv_vip_due_time_date);
        remainDaysText = (TextView) view.findViewById(R.id.tv_vip_remain_days);
        alreadyBuyLayout = (LinearLayout) view.findViewById(R.id.ll_vip_already_buy);
        allTimeText = (TextView) view.findViewById(R.id.tv_vip_all_time);
        startTimeText = (TextView) view.findViewById(R.id.tv_vip_start_time);
        endTimeText = (TextView) view.findViewById(R.id.tv_vip_end_time);
        introCdmaText = (TextView) view.findViewById(R.id.tv_intro_vip_cdma);
        alreadyBuyText = (TextView) view.findViewById(R.id.tv_already_buy);
        openSetMealText = (TextView) view.findViewById(R.id.tv_open_vip_set_meal);
        bottomStarImage = (ImageView) footerView.findViewById(R.id.iv_bottom_star);
        serviceAgreementLayout = (LinearLayout) footerView.findViewById(R.id.ll_service_agreement);

        serviceAgreementLayout.setOnClickListener(this);

        ivBack.setOnClickListener(this);
        tvTitleHead.setText(R.string.vip);
        // A tap on the no-network view's reload repeats the same request as the first load.
        noNetView.setOnReloadListaner(new NoNetView.OnReloadListaner() {
            @Override
            public void reload() {
                loadCharges();
            }
        });

        loadCharges();
    }

    final void loadCharges() {
        loadingView.startLoading();
        ApiRequest request = new ApiRequest("ChargeList.do");
        // The callback stops the loading indicator first, on success and failure alike. On failure
        // the result is shown as a toast, so it is taken to be a message string, and the
        // no-network view stays visible until a later request succeeds.
        HttpRequests.requestString(request, new RequestCallback() {

            @Override
            public void onResponse(Object result, int statusCode) {
                loadingView.stopLoading();
                if (statusCode == RequestCode.SUCCESS) {
                    noNetView.setVisibility(View.GONE);
                    parseCharges((String) result);
                } else {
                    ToastUtil.showToast(context, (String) result);
                    noNetView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    // Fills the header, the charge list and the footer from the ChargeList.do response
    void parseCharges(String json) {
        // A null parse result, which Gson returns for empty input, throws with the data_exception
        // text rather than drawing a half-filled screen; nothing in this method catches it.
        chargesBean = new Gson().fromJson(json, VIPOpenChargesBean.class);
        if (chargesBean == null) {
            throw new RuntimeException(getString(R.string.data_exception));
        }
        // Resetting first lets each branch below only switch views on. Without it, views from an
        // earlier response, such as the due-time block after a VIP period ends, would stay visible
        // after a reload. Clearing charges likewise stops a reload from appending a second copy of
        // the list.
        resetViews();
        charges.clear();
        UserInfoBean userInfo = chargesBean.userInfo;
        // The logged-in branch needs both user info and a network connection; with either missing,
        // the else branch at the end shows the login prompt instead.
        if (userInfo != null && NetworkUtils.isNetworkAvailable(this)) {
            ImageLoader.displayImagePlaceholder(this, userInfo.face, avatar, R.mipmap.logo_vippage);
            userName.setVisibility(View.VISIBLE);
            // Stores the VIP flag in preferences and posts RefreshVipStatusEvent on every parse
            // that reaches this branch, so other subscribers see the same value as this screen.
            PreferenceUtil.putPreference(this, "is_vip", Integer.valueOf(userInfo.isVIP));
            EventBus.getDefault().post(new RefreshVipStatusEvent(userInfo.isVIP));
            if (!TextUtils.isEmpty(userInfo.userName)) {
                userName.setText(userInfo.userName);
            } else {
                userName.setText("");
            }
            // For sourceId 1, a VIP sees only the due-time block, while a non-VIP is offered the
            // first shCTCCCharges entry as a single image; the charges list stays empty either
            // way. A sourceId other than 0 or 1 fills nothing beyond the avatar and name.
            if (userInfo.sourceId == 1) {
                if (userInfo.isVIP == 1) {
                    vipIcon.setVisibility(View.VISIBLE);
                    dueTimeText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.vipEndTime)) {
                        dueTimeDate.setVisibility(View.VISIBLE);
                        dueTimeDate.setText(userInfo.vipEndTime);
                    }
                    remainDaysText.setText(getString(R.string.remainder) + userInfo.remainDays
                            + getString(R.string.day));
                    remainDaysText.setVisibility(View.VISIBLE);
                    // The bar measures days used. With totalDay 30 and remainDays 5 the max is 30
                    // and the progress 25, drawn red because 5 is under 7; with remainDays 10 it
                    // shows 20 of 30 in the normal drawable.
                    dueTimeProgress.setMax(userInfo.totalDay);
                    if (userInfo.remainDays < 7) {
                        dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(this,
                                R.drawable.pb_vip_due_time_red));
                    } else {
                        dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.pb_vip_due_time));
                    }
                    dueTimeProgress.setProgress(userInfo.totalDay - userInfo.remainDays);
                    dueTimeProgress.setVisibility(View.VISIBLE);
                    // The purchase record shows only when name, buy time and end time are all
                    // non-empty; a missing buyOrder leaves both views hidden from resetViews.
                    BuyOrder buyOrder = chargesBean.buyOrder;
                    if (buyOrder != null) {
                        if (!TextUtils.isEmpty(buyOrder.name) && !TextUtils.isEmpty(buyOrder.buyTime)
                                && !TextUtils.isEmpty(buyOrder.endTime)) {
                            alreadyBuyText.setVisibility(View.VISIBLE);
                            alreadyBuyLayout.setVisibility(View.VISIBLE);
                            allTimeText.setText(buyOrder.name);
                            startTimeText.setText(buyOrder.buyTime);
                            endTimeText.setText(buyOrder.endTime);
                        } else {
                            alreadyBuyText.setVisibility(View.GONE);
                            alreadyBuyLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (userInfo.isVIP == 0 && chargesBean.shCTCCCharges != null
                        && !chargesBean.shCTCCCharges.isEmpty()) {
                    openSetMealText.setVisibility(View.VISIBLE);
                    openSetMealText.setText(R.string.open_vip_set_meal);
                    serviceAgreementLayout.setVisibility(View.VISIBLE);
                    // Only the first entry is offered; it becomes selectedCharge, which the image
                    // click and the payment both use.
                    Charge charge = chargesBean.shCTCCCharges.get(0);
                    if (charge != null) {
                        selectedCharge = charge;
                        setMealImage.setVisibility(View.VISIBLE);
                        ImageLoader.displayImage(this, charge.chargeImg, setMealImage);
                        if (!TextUtils.isEmpty(charge.dsc)) {
                            introCdmaText.setVisibility(View.VISIBLE);
                            introCdmaText.setText(charge.dsc);
                        }
                        // price is updated only when money is non-empty; otherwise it keeps the
                        // value from an earlier parse.
                        if (!TextUtils.isEmpty(charge.money)) {
                            price = charge.money;
                        }
                    }
                }
            } else if (userInfo.sourceId == 0) {
                // For sourceId 0 the list is filled from YOUCharges. The heading, agreement link
                // and star appear only when there is at least one entry.
                if (chargesBean.YOUCharges != null && chargesBean.YOUCharges.size() > 0) {
                    charges.addAll(chargesBean.YOUCharges);
                    openSetMealText.setVisibility(View.VISIBLE);
                    serviceAgreementLayout.setVisibility(View.VISIBLE);
                    bottomStarImage.setVisibility(View.VISIBLE);
                }
                if (userInfo.isVIP == 1) {
                    // renewal is set on the adapter only for VIP users here; resetViews clears it
                    // at the start of each parse.
                    adapter.renewal = true;
                    openSetMealText.setText(R.string.renewal_vip_set_meal);
                    vipIcon.setVisibility(View.VISIBLE);
                    dueTimeText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.vipEndTime)) {
                        dueTimeDate.setVisibility(View.VISIBLE);
                        dueTimeDate.setText(userInfo.vipEndTime);
                    }
                    remainDaysText.setText(getString(R.string.remainder) + userInfo.remainDays
                            + getString(R.string.day));
                    remainDaysText.setVisibility(View.VISIBLE);
                    dueTimeProgress.setMax(userInfo.totalDay);
                    if (userInfo.remainDays < 7) {
                        dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(this,
                                R.drawable.pb_vip_due_time_red));
                    } else {
                        dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(this, R.drawable.pb_vip_due_time));
                    }
                    dueTimeProgress.setProgress(userInfo.totalDay - userInfo.remainDays);
                    dueTimeProgress.setVisibility(View.VISIBLE);
                    BuyOrder buyOrder = chargesBean.buyOrder;
                    if (buyOrder != null) {
                        if (!TextUtils.isEmpty(buyOrder.name) && !TextUtils.isEmpty(buyOrder.buyTime)
                                && !TextUtils.isEmpty(buyOrder.endTime)) {
                            alreadyBuyText.setVisibility(View.VISIBLE);
                            alreadyBuyLayout.setVisibility(View.VISIBLE);
                            allTimeText.setText(buyOrder.name);
                            startTimeText.setText(buyOrder.buyTime);
                            endTimeText.setText(buyOrder.endTime);
                        } else {
                            alreadyBuyText.setVisibility(View.GONE);
                            alreadyBuyLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (userInfo.isVIP == 0) {
                    // For a non-VIP only the heading text changes; the YOUCharges check above
                    // already decided whether the heading is visible.
                    openSetMealText.setText(R.string.open_vip_set_meal);
                }
            }
        } else {
            // Logged out or offline: the login prompt, agreement link and star always show. The
            // first shCTCCCharges entry and the YOUCharges list are each offered when present, so
            // both can appear together.
            serviceAgreementLayout.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.VISIBLE);
            if (chargesBean.shCTCCCharges != null && !chargesBean.shCTCCCharges.isEmpty()) {
                openSetMealText.setVisibility(View.VISIBLE);
                openSetMealText.setText(R.string.open_vip_set_meal);
                Charge charge = chargesBean.shCTCCCharges.get(0);
                selectedCharge = charge;
                setMealImage.setVisibility(View.VISIBLE);
                ImageLoader.displayImage(this, charge.chargeImg, setMealImage);
                if (!TextUtils.isEmpty(charge.dsc)) {
                    introCdmaText.setVisibility(View.VISIBLE);
                    introCdmaText.setText(charge.dsc);
                }
            }
            if (chargesBean.YOUCharges != null && chargesBean.YOUCharges.size() > 0) {
                openSetMealText.setVisibility(View.VISIBLE);
                openSetMealText.setText(R.string.open_vip_set_meal);
                charges.addAll(chargesBean.YOUCharges);
            }
            bottomStarImage.setVisibility(View.VISIBLE);
        }
        // Called on every path, including when the list was only cleared, so the adapter never
        // keeps rows from the previous response.
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides every optional header and footer view and clears the adapter's renewal flag.
     * parseCharges calls it before repopulating, so any view a branch does not switch on stays
     * hidden. Text set by earlier parses is left in place.
     */
    final void resetViews() {
        vipIcon.setVisibility(View.GONE);
        loginText.setVisibility(View.GONE);
        userName.setVisibility(View.GONE);
        dueTimeText.setVisibility(View.GONE);
        dueTimeDate.setVisibility(View.GONE);
        dueTimeProgress.setVisibility(View.GONE);
        remainDaysText.setVisibility(View.GONE);
        alreadyBuyText.setVisibility(View.GONE);
        alreadyBuyLayout.setVisibility(View.GONE);
        openSetMealText.setVisibility(View.GONE);
        setMealImage.setVisibility(View.GONE);
        openSetMealText.setVisibility(View.GONE);
        bottomStarImage.setVisibility(View.GONE);
        serviceAgreementLayout.setVisibility(View.GONE);
        introCdmaText.setVisibility(View.GONE);
        adapter.renewal = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_login:
                // Login opens only with a network connection; offline the tap does nothing.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    openLogin();
                }
                break;
            case R.id.iv_open_vip_set_meal:
                // Online, the chosen package is checked with checkChage. If it passes, a
                // two-button dialog asks for confirmation and its right button starts
                // openSHCTCCVip. Offline, the tap opens the login screen instead.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    if (!selectedCharge.checkChage()) {
                        ToastUtil.showToast(context, R.string.data_exception);
                    } else {
                        CommonDialog.showTwoButtonDialog(context
                                , true
                                , android.R.layout.simple_list_item_1
                                , null, null
                                , new OnRightClickListener() {
                                    @Override
                                    public void onRightClick() {
                                        openSHCTCCVip();
                                    }
                                }
                                , null, null
                                , R.color.black, R.color.red_af1b32);

                    }
                } else {
                    openLogin();
                }
                break;
            case R.id.ll_service_agreement:
                // Fetches the agreement text from ProtocolInfo.do and opens
                // ServiceProtocolActivity with the title and content of the first protocol entry;
                // the loading indicator is stopped after either outcome.
                loadingView.startLoading();
                ApiRequest request = new ApiRequest("ProtocolInfo.do");
                HttpRequests.requestString(request, new RequestCallback() {
                    @Override
                    public void onResponse(Object result, int status) {
                        if (status == RequestCode.SUCCESS) {
                            ProtocolInfoBean protocolInfoBean = new Gson().fromJson((String) result, ProtocolInfoBean.class);
                            Intent intent = new Intent(context, ServiceProtocolActivity.class);
                            // Only the first protocol entry is passed on.
                            ProtocolInfoBean.ProtocolInfo protocol = protocolInfoBean.protocolInfos.get(0);
                            intent.putExtra(AppConstants.OPTION_PARAM_TITLE, protocol.protocolTitle);
                            intent.putExtra(AppConstants.OPTION_PARAM_CONTENT, protocol.protocolContent);
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(context, (String) result);
                        }
                        loadingView.stopLoading();
                    }
                });
                break;
            default:
                break;
        }
    }

    private void openLogin() {
        Intent intent = new Intent(context, LoginActivity.class);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        // The avatar and name update straight from the event, then loadCharges redraws the whole
        // header from the server reply for the new user.
        ImageLoader.displayImagePlaceholder(this, event.face, avatar, R.mipmap.logo_vippage);
        userName.setText(event.userName);
        loadCharges();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        // Any state other than 1 or 4 stops the loading indicator. In state 4 the screen closes
        // when it was opened from the player; otherwise loadCharges refreshes the status and stops
        // the indicator when its reply arrives.
        if (event.payState == 1) {
            loadingView.startLoading();
        } else if (event.payState == 4) {
            // 支付成功
            if (fromPlayer) {
                finish();
            } else {
                loadCharges();
            }
        } else {
            loadingView.stopLoading();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.d.a.b_2.b(this);
        com.d.a.b_2.a(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.d.a.b_2.a(this);
        com.d.a.b_2.b(simpleName);
    }

    @Override
    protected void onDestroy() {
        // unbind clears the bound view fields through the binder, and unregistering ends Login and
        // Pay event delivery; both pair with calls in onCreate.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    private void openSHCTCCVip() {
        // Any exception while building or starting the payment is logged and reported with the
        // orderinfo_exception toast instead of reaching the click handler.
        try {
            PayRequest payBuilder = new PayRequest(this);
            payBuilder.payType = PayType.SH_CTCC_PAY;
            payBuilder.charge = selectedCharge;
            payBuilder.build().pay();
        } catch (Exception e) {
            Log.e(simpleName, "openSHCTCCVip: ", e);
            ToastUtil.showToast(getApplicationContext(), R.string.orderinfo_exception);
        }
    }
}
