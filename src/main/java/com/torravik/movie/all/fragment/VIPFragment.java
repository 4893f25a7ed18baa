/*
 * Shows the VIP membership page as a ListView, with a header of account and expiry views and a
 * footer holding the service-agreement link. onCreateView binds views, registers with EventBus,
 * adds the header and footer, and sends the charge-list request. showChargeData parses a
 * charge-list JSON, hides everything through hideVipViews and then shows only the views that match
 * the user's source and VIP state, putting purchasable charges into chargeAdapter. Login and pay
 * events reload the page. Clicks start login, a purchase dialog or a protocol request, and
 * openSHCTCCVip pays for selectedCharge. onDestroyView unbinds views and unregisters from
 * EventBus.
 */
package com.torravik.movie.all.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.adapter.VipChargeAdapter;
import com.torravik.movie.all.bean.VIPOpenChargesBean;
import com.torravik.movie.all.common.CommonDialog;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.event.LoginEvent;
import com.torravik.movie.all.event.PayEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.third.pay.PayRequest;
import com.torravik.movie.all.third.pay.data.PayType;
import com.torravik.movie.all.util.NetCacheManager;
import com.torravik.movie.all.util.NetworkUtils;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.CircleImageView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VIPFragment extends Fragment implements View.OnClickListener {


    /**
     * Bound in onCreateView by ButterKnife and nulled in onDestroyView, so these are usable only
     * between those two calls.
     */
    @Bind(R.id.lv_vip)
    ListView lvCommen;
    @Bind(R.id.noNetView)
    NoNetView noNetView;
    @Bind(R.id.loadingView)
    LoadingView loadingView;

    /**
     * This and the header and footer views below are found in onCreateView only when getActivity()
     * returned non-null. Otherwise they stay null, while hideVipViews, showChargeData and onClick
     * expect them to be set.
     */
    CircleImageView avatar;

    ImageView vipIcon;

    TextView userNameText;

    TextView loginButton;

    ImageView setMealIcon;

    ProgressBar dueTimeProgress;

    TextView dueTimeText;

    TextView dueTimeDate;

    TextView remainDaysText;

    LinearLayout alreadyBuyLayout;

    TextView allTimeText;

    TextView startTimeText;

    TextView endTimeText;

    TextView cdmaIntroText;

    TextView alreadyBuyText;

    TextView openSetMealText;

    ImageView bottomStar;

    LinearLayout serviceAgreementLayout;

    /**
     * activity and context both hold getActivity() from onCreateView. context may be null, so
     * every use goes through safeContext.
     */
    private Activity activity;
    Context context;

    /**
     * Backing list of chargeAdapter. showChargeData clears and refills it, then notifies the
     * adapter.
     */
    ArrayList<VIPOpenChargesBean.Charge> chargeList;
    VipChargeAdapter chargeAdapter;
    /**
     * Last parsed charge-list reply, replaced on every successful parse.
     */
    VIPOpenChargesBean chargesBean;

    /**
     * First shCTCCCharges entry from the latest reply that showed one. The set-meal click and
     * openSHCTCCVip use it. It is not cleared when a later reply has no such entry.
     */
    VIPOpenChargesBean.Charge selectedCharge;

    /**
     * Money text of that charge, set only when non-empty, so an older value survives otherwise.
     */
    String chargeMoney;

    /**
     * Reset to 0 in onCreateView. showChargeData saves the raw JSON to the cache only when this is
     * 1.
     */
    int sourceType = 0;

    /**
     * Reset to 0 at the start of every charge-list request.
     */
    int loadStep = 0;

    /**
     * Hides the header and footer state views so that only the no-network view remains, then wires
     * its reload action to VipRetryClickListener.
     */
    void showNoNetView() {
        hideVipViews();
        noNetView.setVisibility(View.VISIBLE);
        noNetView.setOnReloadListaner(new VipRetryClickListener(this));
    }

    /**
     * Returns the given context, or the application context when it is null, so inflation, toasts
     * and network checks always receive a context.
     */
    static Context safeContext(Context preferred) {
        Context context = preferred;
        if (context == null)
            context = YOUApplication.getInstance().getApplicationContext();
        return context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        context = getActivity();
        View contentView = inflater.inflate(R.layout.commen_list_view,
                container, false);
        // Binding has to happen before lvCommen and loadingView are used below.
        ButterKnife.bind(this, contentView);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);


        // 用于存放vip价格列表
        chargeList = new ArrayList<>();
        // 获取到头部界面实例
        View headerView = View.inflate(safeContext(context),
                R.layout.fragment_vip, null);
        // Header and footer are added before setAdapter, because older ListView versions reject
        // addHeaderView once an adapter is set.
        lvCommen.addHeaderView(headerView);
        // 获取到底部界面实例
        View footView = View.inflate(safeContext(context),
                R.layout.item_fragment_vip_list_footer, null);
        lvCommen.addFooterView(footView);

        // Without an activity no adapter is set and no header or footer view is looked up.
        if (activity != null) {
            // 设置vip价格列表
            chargeAdapter = new VipChargeAdapter(activity, chargeList);
            lvCommen.setAdapter(chargeAdapter);
            avatar = (CircleImageView) headerView.findViewById(R.id.ava_head_icon);
            userNameText = (TextView) headerView.findViewById(R.id.tv_vip_user_name);
            loginButton = (TextView) headerView.findViewById(R.id.tv_login);
            loginButton.setOnClickListener(this);
            setMealIcon = (ImageView) headerView.findViewById(R.id.iv_open_vip_set_meal);
            vipIcon = (ImageView) headerView.findViewById(R.id.iv_vip);
            setMealIcon.setOnClickListener(this);
            dueTimeProgress = (ProgressBar) headerView.findViewById(R.id.pb_vip_due_time);
            dueTimeText = (TextView) headerView.findViewById(R.id.tv_vip_due_time);
            dueTimeDate = (TextView) headerView.findViewById(R.id.tv_vip_due_time_date);
            remainDaysText = (TextView) headerView.findViewById(R.id.tv_vip_remain_days);
            alreadyBuyLayout = (LinearLayout) headerView.findViewById(R.id.ll_vip_already_buy);
            allTimeText = (TextView) headerView.findViewById(R.id.tv_vip_all_time);
            startTimeText = (TextView) headerView.findViewById(R.id.tv_vip_start_time);
            endTimeText = (TextView) headerView.findViewById(R.id.tv_vip_end_time);
            cdmaIntroText = (TextView) headerView.findViewById(R.id.tv_intro_vip_cdma);
            alreadyBuyText = (TextView) headerView.findViewById(R.id.tv_already_buy);
            openSetMealText = (TextView) headerView.findViewById(R.id.tv_open_vip_set_meal);
            bottomStar = (ImageView) footView.findViewById(R.id.iv_bottom_star);
            serviceAgreementLayout = (LinearLayout) footView.findViewById(R.id.ll_service_agreement);
            serviceAgreementLayout.setOnClickListener(this);
        }

        // Starts with sourceType 0, then loads the protocol through VipProtocolLoadTask and
        // requests the charge list. Both finish asynchronously.
        sourceType = 0;
        new VipProtocolLoadTask(this).execute();
        requestChargeList();
        return contentView;
    }

    /**
     * Resets loadStep, shows the loading view and sends ChargeList.do, with the reply going to
     * VipDataCallback. It is called on create, after a login event and after a pay event with
     * state 4.
     */
    public final void requestChargeList() {
        loadStep = 0;
        loadingView.startLoading();
        ApiRequest request = new ApiRequest("ChargeList.do");
        HttpRequests.requestString(request, new VipDataCallback(this));
    }

    /**
     * Returns every state-dependent header and footer view to GONE and turns off renewal mode in
     * the adapter, so that showChargeData can then show only the views for the current reply.
     * Requires the header views and chargeAdapter to be set.
     */
    final void hideVipViews() {
        vipIcon.setVisibility(View.GONE);
        loginButton.setVisibility(View.GONE);
        userNameText.setVisibility(View.GONE);
        dueTimeText.setVisibility(View.GONE);
        dueTimeDate.setVisibility(View.GONE);
        dueTimeProgress.setVisibility(View.GONE);
        remainDaysText.setVisibility(View.GONE);
        alreadyBuyText.setVisibility(View.GONE);
        alreadyBuyLayout.setVisibility(View.GONE);
        openSetMealText.setVisibility(View.GONE);
        setMealIcon.setVisibility(View.GONE);
        openSetMealText.setVisibility(View.GONE);
        bottomStar.setVisibility(View.GONE);
        serviceAgreementLayout.setVisibility(View.GONE);
        cdmaIntroText.setVisibility(View.GONE);
        chargeAdapter.renewal = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Login starts only when a network connection is present. Offline taps do nothing.
            case R.id.tv_login:
                boolean isAvailable = NetworkUtils.isNetworkAvailable(safeContext(context));
                if (isAvailable) {
                    startLoginActivity();
                }
                break;

            case R.id.iv_open_vip_set_meal:
                boolean isAvailable1 = NetworkUtils.isNetworkAvailable(safeContext(context));
                if (!isAvailable1) {
                    startLoginActivity();
                } else if (selectedCharge != null && selectedCharge.checkChage()) {
                    if (activity != null) {
                        CommonDialog.showTwoButtonDialog(activity, true, android.R.layout.simple_list_item_1, new VipPriceTextBinder(this),
                                null, new VipRefreshListener(this),
                                null, null, R.color.black, R.color.red_af1b32);
                    } else
                        ToastUtil.showToast(safeContext(context), R.string.data_exception);
                }
                break;

            case R.id.ll_service_agreement:
                // Shows the loading view and requests ProtocolInfo.do, whose reply
                // VipProtocolCallback handles.
                loadingView.startLoading();
                ApiRequest request = new ApiRequest("ProtocolInfo.do");
                HttpRequests.requestString(request, new VipProtocolCallback(this));
                break;

            default:
                break;
        }
    }


    private void startLoginActivity() {
        // safeContext lets the intent be built even when context is null.
        Intent intent = new Intent(safeContext(context), LoginActivity.class);
        startActivity(intent);
    }

    /**
     * Delivered on the main thread, so views are updated directly. It shows the new avatar and
     * name at once, then reloads the charge list for that account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent e) {
        ImageLoader.displayImagePlaceholder(safeContext(context), e.popularityFace, avatar, R.mipmap.logo_vippage);
        userNameText.setText(e.userName);
        requestChargeList();
    }

    /**
     * payState 1 shows the loading view, 4 reloads the charge list, and any other value, e.g. 2,
     * stops loading.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PayEvent event) {
        if (event.payState == 1) {
            loadingView.startLoading();
        } else if (event.payState == 4) {
            requestChargeList();
        } else {
            loadingView.stopLoading();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.d.a.b_2.a("VIPFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        com.d.a.b_2.b("VIPFragment");
    }


    @Override
    public void onDestroyView() {
        // Unbinding nulls the bound views. Unregistering keeps login and pay events from reaching
        // a fragment whose views are gone.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    // 解析套餐列表并按用户状态刷新界面
    void showChargeData(String json) {
        // A null parse result changes nothing on screen. Otherwise all state views are hidden and
        // chargeList is emptied, then refilled by the branch that matches the reply. Any
        // exception, including malformed JSON, is only logged and may leave the page partly
        // updated.
        try {
            chargesBean = new Gson().fromJson(json, VIPOpenChargesBean.class);
            if (chargesBean != null) {
                hideVipViews();
                chargesBean.toString();
                chargeList.clear();
                VIPOpenChargesBean.UserInfoBean userInfo = chargesBean.userInfo;
                // The signed-in layout is used only when the reply carries userInfo and the device
                // is online. In every other case the else branch shows the login button and all
                // offers.
                if (userInfo != null && NetworkUtils.isNetworkAvailable(safeContext(context))) {
                    ImageLoader.displayImagePlaceholder(safeContext(context), userInfo.popularityFace, avatar, R.mipmap.logo_vippage);
                    userNameText.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(userInfo.userName)) {
                        userNameText.setText(userInfo.userName);
                    } else {
                        userNameText.setText("");
                    }
                    // sourceId 1 users see either their VIP expiry (isVIP 1) or the first shCTCC
                    // charge as a set-meal offer (isVIP 0 with a non-empty list). Otherwise only
                    // the avatar and name show.
                    if (userInfo.sourceId == 1) {
                        if (userInfo.isVIP == 1) {
                            vipIcon.setVisibility(View.VISIBLE);
                            dueTimeText.setVisibility(View.VISIBLE);
                            if (!TextUtils.isEmpty(userInfo.vipEndTime)) {
                                dueTimeDate.setVisibility(View.VISIBLE);
                                dueTimeDate.setText(userInfo.vipEndTime);
                            }
                            // The remaining-days text joins the remainder string, the day count
                            // and the day string in that order.
                            remainDaysText.setText(getString(R.string.remainder) + userInfo.remainDays
                                    + getString(R.string.day));
                            remainDaysText.setVisibility(View.VISIBLE);
                            // Progress counts used days. totalDay 30 with remainDays 5 gives 25 of
                            // 30, drawn with the red drawable because 5 is below 7. remainDays 7
                            // uses the normal drawable.
                            dueTimeProgress.setMax(userInfo.totalDay);
                            if (userInfo.remainDays < 7) {
                                dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(safeContext(context),
                                        R.drawable.pb_vip_due_time_red));
                            } else {
                                dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(safeContext(context),
                                        R.drawable.pb_vip_due_time));
                            }
                            dueTimeProgress.setProgress(userInfo.totalDay - userInfo.remainDays);
                            dueTimeProgress.setVisibility(View.VISIBLE);
                            VIPOpenChargesBean.BuyOrder buyOrder = chargesBean.buyOrder;
                            // Purchase details show only when buyOrder exists, and each field
                            // keeps its previous text when the reply's value is empty.
                            if (buyOrder != null) {
                                alreadyBuyText.setVisibility(View.VISIBLE);
                                alreadyBuyLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(buyOrder.name)) {
                                    allTimeText.setText(buyOrder.name);
                                }
                                if (!TextUtils.isEmpty(buyOrder.buyTime)) {
                                    startTimeText.setText(buyOrder.buyTime);
                                }
                                if (!TextUtils.isEmpty(buyOrder.endTime)) {
                                    endTimeText.setText(buyOrder.endTime);
                                }
                            }
                        } else if (userInfo.isVIP == 0 && chargesBean.shCTCCCharges != null
                                && !chargesBean.shCTCCCharges.isEmpty()) {
                            openSetMealText.setVisibility(View.VISIBLE);
                            openSetMealText.setText(R.string.open_vip_set_meal);
                            serviceAgreementLayout.setVisibility(View.VISIBLE);
                            // Only this first charge is offered, and it becomes selectedCharge for
                            // the set-meal click and openSHCTCCVip.
                            VIPOpenChargesBean.Charge charge = chargesBean.shCTCCCharges.get(0);
                            if (charge != null) {
                                selectedCharge = charge;
                                setMealIcon.setVisibility(View.VISIBLE);
                                ImageLoader.displayImage(safeContext(context), charge.chargeImg, setMealIcon);
                                if (!TextUtils.isEmpty(charge.dsc)) {
                                    cdmaIntroText.setVisibility(View.VISIBLE);
                                    cdmaIntroText.setText(charge.dsc);
                                }
                                if (!TextUtils.isEmpty(charge.money)) {
                                    chargeMoney = charge.money;
                                }
                            }
                        }
                    } else if (userInfo.sourceId == 0) {
                        if (chargesBean.YOUCharges != null && chargesBean.YOUCharges.size() > 0) {
                            chargeList.addAll(chargesBean.YOUCharges);
                            openSetMealText.setVisibility(View.VISIBLE);
                            serviceAgreementLayout.setVisibility(View.VISIBLE);
                            bottomStar.setVisibility(View.VISIBLE);
                        }
                        if (userInfo.isVIP == 1) {
                            // hideVipViews already turned renewal off at the top, so only VIP
                            // replies from sourceId 0 leave it on.
                            chargeAdapter.renewal = true;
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
                                dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(safeContext(context),
                                        R.drawable.pb_vip_due_time_red));
                            } else {
                                dueTimeProgress.setProgressDrawable(ContextCompat.getDrawable(safeContext(context),
                                        R.drawable.pb_vip_due_time));
                            }
                            dueTimeProgress.setProgress(userInfo.totalDay - userInfo.remainDays);
                            dueTimeProgress.setVisibility(View.VISIBLE);
                            VIPOpenChargesBean.BuyOrder buyOrder = chargesBean.buyOrder;
                            if (buyOrder != null) {
                                alreadyBuyText.setVisibility(View.VISIBLE);
                                alreadyBuyLayout.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(buyOrder.name)) {
                                    allTimeText.setText(buyOrder.name);
                                }
                                if (!TextUtils.isEmpty(buyOrder.buyTime)) {
                                    startTimeText.setText(buyOrder.buyTime);
                                }
                                if (!TextUtils.isEmpty(buyOrder.endTime)) {
                                    endTimeText.setText(buyOrder.endTime);
                                }
                            }
                        } else if (userInfo.isVIP == 0) {
                            openSetMealText.setText(R.string.open_vip_set_meal);
                        }
                    }
                } else {
                    // Logged-out or offline: shows the login button and agreement, offers the
                    // first shCTCC charge and lists YOUCharges when present, and always shows the
                    // bottom star.
                    serviceAgreementLayout.setVisibility(View.VISIBLE);
                    loginButton.setVisibility(View.VISIBLE);
                    if (chargesBean.shCTCCCharges != null && !chargesBean.shCTCCCharges.isEmpty()) {
                        openSetMealText.setVisibility(View.VISIBLE);
                        openSetMealText.setText(R.string.open_vip_set_meal);
                        VIPOpenChargesBean.Charge charge = chargesBean.shCTCCCharges.get(0);
                        selectedCharge = charge;
                        setMealIcon.setVisibility(View.VISIBLE);
                        ImageLoader.displayImage(safeContext(context), charge.chargeImg, setMealIcon);
                        if (!TextUtils.isEmpty(charge.dsc)) {
                            cdmaIntroText.setVisibility(View.VISIBLE);
                            cdmaIntroText.setText(charge.dsc);
                        }
                    }
                    // Both kinds of offer can show together, and the open-set-meal text is the
                    // same in either case.
                    if (chargesBean.YOUCharges != null && chargesBean.YOUCharges.size() > 0) {
                        openSetMealText.setVisibility(View.VISIBLE);
                        openSetMealText.setText(R.string.open_vip_set_meal);
                        chargeList.addAll(chargesBean.YOUCharges);
                    }
                    bottomStar.setVisibility(View.VISIBLE);
                }
                // Refreshes the list after chargeList was cleared and possibly refilled above.
                chargeAdapter.notifyDataSetChanged();
                // Only replies loaded while sourceType is 1 are stored, under the key
                // "VIPFragment".
                if (sourceType == 1) {
                    NetCacheManager.getInstance(safeContext(context)).saveCache("VIPFragment", json);
                }
            }
        } catch (Exception e1) {
            Log.e("VIPFragment", e1.toString(), e1);
        }
    }

    /**
     * Starts a shCTCC payment for selectedCharge through PayRequest. Any exception while building
     * or paying is logged and reported with an order-info toast shown through the application
     * context.
     */
    void openSHCTCCVip() {
        try {
            PayRequest payBuilder = new PayRequest(getActivity());
            payBuilder.payType = PayType.SH_CTCC_PAY;
            payBuilder.charge = selectedCharge;
            payBuilder.build().pay();
        } catch (Exception e1) {
            Log.e("VIPFragment", "openSHCTCCVip: ", e1);
            ToastUtil.showToast(YOUApplication.getInstance().getApplicationContext(), R.string.orderinfo_exception);
        }
    }
}
