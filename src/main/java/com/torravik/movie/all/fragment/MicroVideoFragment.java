/*
 * Builds the short-video screen, with a horizontal strip of categories above a pager that holds
 * one page per category. onCreateView binds views, registers with EventBus, sets up the strip
 * adapter and calls loadData. loadData requests page 1 of category 0 through the cache-aware
 * starter, and setData turns the returned microTypes into strip items and pager pages. A
 * MainPageRefreshEvent triggers loadData again. EventBus registration and view binding are undone
 * in onDestroyView, so they pair with each view lifecycle.
 */
package com.torravik.movie.all.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.adapter.MicroAssortAdapter;
import com.torravik.movie.all.adapter.MicroTypePagerAdapter;
import com.torravik.movie.all.bean.MicroVideoBean;
import com.torravik.movie.all.bean.MicroVideoBean.MicroType;
import com.torravik.movie.all.event.MainPageRefreshEvent;
import com.torravik.movie.all.common.CacheTaskStarter;
import com.torravik.movie.all.parser.MicroVideoParser;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.DateUtil;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;
import com.torravik.movie.all.view.NoScrollViewPager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MicroVideoFragment extends BaseFragment {

    @Bind(R.id.rcv_assort)
    RecyclerView rcvAssort;
    @Bind(R.id.vp_microAssort)
    NoScrollViewPager vpMicroAssort;
    @Bind(R.id.loadingView)
    LoadingView loadingView;

    @Bind(R.id.noNetView)
    NoNetView noNetView;

    /**
     * Handed to the strip adapter at creation; updateCheckedState walks this list.
     */
    private ArrayList<MicroType> typeList;
    ArrayList<MicroType> microTypes;
    MicroAssortAdapter typeAdapter;
    MicroTypePagerAdapter pagerAdapter;
    private int initialIndex = 0;
    /**
     * setData resets it to 0, and updateCheckedState marks only this index as checked.
     */
    int selectedIndex;
    private Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View microVideoView = View.inflate(
                getContextOrApp(), R.layout.fragment_micro_video, null);
        ButterKnife.bind(this, microVideoView);
        // Paired with unregister in onDestroyView, because EventBus rejects registering an
        // already-registered subscriber.
        EventBus.getDefault().register(this);
        typeList = new ArrayList<>();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContextOrApp(),
                LinearLayoutManager.HORIZONTAL, false);

        typeAdapter = new MicroAssortAdapter(getContextOrApp(), typeList);
        rcvAssort.setAdapter(typeAdapter);
        rcvAssort.setLayoutManager(layoutManager);
        vpMicroAssort.setNoScroll(true);
        // Keeps up to four pages on each side of the current one alive, so nearby category
        // fragments are not destroyed when switching.
        vpMicroAssort.setOffscreenPageLimit(4);

        typeAdapter.itemClickListener = new MicroVideoTabListener(this);
        noNetView.setOnReloadListaner(new MicroVideoClickListener(this));
        loadData();
        return microVideoView;
    }

    public final void loadData() {
        // Null after unbind, so a refresh event that arrives once the view is gone does nothing.
        if (loadingView != null) {
            loadingView.startLoading();
            MicroVideoParser parser = new MicroVideoParser();
            ApiRequest request = new ApiRequest("MicroVideoList.do");
            // Category 0 is the request whose result supplies the category list used by setData.
            request.addParam("pageIndex", "1").addParam("microTypeId", "0");

            CacheTaskStarter.executeCached("MicroVideoFragment", request, parser,
                    new MicroVideoDataCallback(MicroVideoFragment.this));
        }
    }

    /**
     * 接受刷新通知
     *
     * @param event 刷新通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainPageRefreshEvent event) {
        // MAIN thread mode delivers the event on the UI thread, so loadData may touch views.
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    final void updateCheckedState() {
        // Example: with four types and selectedIndex 2, only item 2 is set checked and the other
        // three are set unchecked.
        for (int i = 0; i < typeList.size(); i++) {
            if (i == selectedIndex) {
                typeList.get(i).isChecked = true;
            } else {
                typeList.get(i).isChecked = false;
            }
        }
        typeAdapter.notifyDataSetChanged();
    }

    final Context getContextOrApp() {
        // Uses the application context when the fragment has no activity.
        return (context != null ? context : YOUApplication.getInstance().getApplicationContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics timing covers the time the page is
        // visible.
        AnalyticsAgent.onPageStart("MicroVideoFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsAgent.onPageEnd("MicroVideoFragment");
    }

    /**
     * 显示分类数据并创建分类页面
     */
    void setData(MicroVideoBean bean) {
        // A null or empty type list shows the no-network view and a toast, and leaves the existing
        // strip and pager unchanged.
        if (bean.microTypes != null && !bean.microTypes.isEmpty()) {
            microTypes = bean.microTypes;
            if (typeAdapter.assorts != null) {
                typeAdapter.assorts.clear();
                typeAdapter.assorts.addAll(microTypes);
            }
            typeAdapter.notifyDataSetChanged();
            selectedIndex = 0;
            updateCheckedState();
            // Any failure while creating or attaching the pager adapter shows the no-network view,
            // but the steps after it still run.
            try {
                pagerAdapter = new MicroTypePagerAdapter(getChildFragmentManager());
                pagerAdapter.types = microTypes;
                vpMicroAssort.setAdapter(pagerAdapter);
            } catch (Exception e) {
                Log.e("MicroVideoFragment", "setData: setAdapter", e);
                noNetView.setVisibility(View.VISIBLE);
            }
            // Jumps to the first category without animation, matching selectedIndex 0.
            vpMicroAssort.setCurrentItem(0, false);
            // Records the refresh time only on this success path.
            PreferenceUtil.putPreference(getContextOrApp(), "refresh_microvideo_time", DateUtil.getCurrentTime());
        } else {
            noNetView.setVisibility(View.VISIBLE);
            ToastUtil.showToast(getContextOrApp(), R.string.toast_net_exception);
        }
    }
}
