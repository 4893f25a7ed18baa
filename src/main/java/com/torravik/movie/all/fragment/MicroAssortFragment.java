/*
 * Shows one short-video category as a pull-to-refresh list that loads more pages as it scrolls.
 * newInstance stores the category id in the arguments, and onCreate reads it back. onCreateView
 * binds views and wires the listeners. The first page loads only once the view exists and the user
 * can see the fragment; needLoad and userVisible track those two conditions, and loadIfReady
 * checks them. Page one goes through the cache-aware starter under a per-category key, later pages
 * go through a plain request in onLoadMore, and setData shows a parsed result. pageIndex and
 * totalPage are shared state between setData and onLoadMore.
 */
package com.torravik.movie.all.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.adapter.MicroVideoAdapter;
import com.torravik.movie.all.bean.MicroVideoBean;
import com.torravik.movie.all.bean.MicroVideoBean.MicroVideo;
import com.torravik.movie.all.common.CacheTaskStarter;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.parser.MicroVideoParser;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.view.LoadMoreListView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;
import com.torravik.movie.all.view.OnLoadMoreListener;
import com.torravik.movie.all.view.OnNetErrorClickListener;

import java.util.ArrayList;

/**
 * 小视频分类fragment
 */

public class MicroAssortFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener,
        OnNetErrorClickListener {

    @Bind(R.id.lv_micro_assort)
    LoadMoreListView lvMicroAssort;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.noNetViewSmall)
    NoNetView noNetView;
    @Bind(R.id.loadingView)
    LoadingView loadingView;
    MicroVideoAdapter adapter;
    /**
     * Starts at 1. loadFirstPage and onRefresh reset it to 1, onLoadMore increments it, and
     * setData overwrites it with the server's page index.
     */
    int pageIndex = 1;
    /**
     * Stays 0 until setData sees page info. With 0, onLoadMore's test 1 < 0 fails, so it shows the
     * no-more status instead of requesting.
     */
    int totalPage;
    private int typeId;
    private FragmentActivity activity;
    private boolean userVisible = false;
    /**
     * Set by onCreateView, cleared after the first load and again in onDestroyView.
     */
    private boolean needLoad = false; // flag to check if data needed to be loaded.

    /**
     * 新建Fragment
     *
     * @param microTypeId 分类id
     * @return MicroAssortFragment 实例
     */
    public static MicroAssortFragment newInstance(int microTypeId) {
        Bundle args = new Bundle();
        args.putInt("micro_typeid", microTypeId);
        MicroAssortFragment fragment = new MicroAssortFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments that newInstance sets.
        typeId = getArguments().getInt("micro_typeid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        activity = getActivity();
        // Marks the view as ready. Example: a pager calls setUserVisibleHint(true) before the view
        // exists, so nothing loads; this line plus loadIfReady then performs the load.
        needLoad = true;
        // Falls back to the application context when the fragment is not attached to an activity.
        View micro_assort_view = View.inflate(activity == null ?
                YOUApplication.getInstance().getApplicationContext() : activity, R.layout.fragment_micro_assort, null);
        ButterKnife.bind(this, micro_assort_view);
        adapter = new MicroVideoAdapter(activity);
        lvMicroAssort.setAdapter(adapter);
        swiperefreshlayout.setColorSchemeResources(R.color.red_af1e32);
        noNetView.setOnReloadListaner(new MicroAssortClickListener(MicroAssortFragment.this));
        swiperefreshlayout.setOnRefreshListener(this);
        lvMicroAssort.setOnRefreshListener(this);
        lvMicroAssort.setOnNetErrorClickListener(this);
        loadIfReady();
        return micro_assort_view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(tag, "setUserVisibleHint: " + isVisibleToUser);
        if (isVisibleToUser) {
            userVisible = true;
            loadIfReady();
        } else {
            userVisible = false;
        }
    }

    /**
     * Loads page one only when both flags are true, then clears needLoad so later visibility
     * changes do not reload until a new view is created.
     */
    private void loadIfReady() {
        if (needLoad && userVisible) {
            loadFirstPage();
            if (needLoad) {
                needLoad = !needLoad;
            }
        }
    }

    /**
     * 加载第一页
     */
    final void loadFirstPage() {
        lvMicroAssort.setStatus(5);
        pageIndex = 1;
        MicroVideoParser parser = new MicroVideoParser();
        ApiRequest request = new ApiRequest("MicroVideoList.do");
        // Always asks for page 1, whatever pageIndex held.
        request.addParam("pageIndex", "1").addParam("microTypeId", String.valueOf(typeId));

        // The cache key is tag followed by typeId, so each category keeps its own cache entry; for
        // example, typeId 3 yields tag plus "3".
        CacheTaskStarter.executeCached(tag + typeId, request, parser,
                new MicroAssortLoadCallback(this));
    }

    /**
     * 显示加载到的数据
     */
    void setData(MicroVideoBean bean) {
        // Null once ButterKnife.unbind has run, so a result arriving after the view is destroyed
        // skips this. It re-enables the swipe control that onRefresh disabled.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
        // The server's page info replaces the local counters, which drives the bound check in
        // onLoadMore.
        if (bean.page != null) {
            totalPage = bean.page.totalPage;
            pageIndex = bean.page.pageIndex;
        }
        // A null or empty list leaves the adapter's current items untouched. Otherwise the list
        // replaces the items rather than appending to them.
        if (bean.microVideoList != null && !bean.microVideoList.isEmpty()) {
            ArrayList<MicroVideo> microVideoList = bean.microVideoList;
            adapter.videos.clear();
            adapter.videos.addAll(microVideoList);
            adapter.notifyDataSetChanged();
        }
        if (lvMicroAssort == null) {
            return;
        }
        // With six items the status is 4, with one to five items it is 5, and with nothing to show
        // it is 2.
        if (adapter.getCount() != 0 && bean.microVideoList != null) {
            if (bean.microVideoList.size() <= 5) {
                lvMicroAssort.setSelection(0);
                lvMicroAssort.setStatus(5);
            } else {
                lvMicroAssort.setSelection(0);
                lvMicroAssort.setStatus(4);
            }
        } else {
            lvMicroAssort.setStatus(2);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        needLoad = false;
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(tag, "onDestroy:" + typeId);
    }

    /**
     * 下拉刷新重新加载数据
     */
    @Override
    public void onRefresh() {
        pageIndex = 1;
        if (swiperefreshlayout != null) {
            //显示刷新头部控件
            swiperefreshlayout.setRefreshing(true);
            // Disabled so that a second pull cannot start during the load; setData enables it
            // again.
            swiperefreshlayout.setEnabled(false);
        }
        loadFirstPage();
    }

    /**
     * 加载接下来的数据
     */
    @Override
    public final void onLoadMore() {
        // Example: pageIndex 2 and totalPage 3 requests page 3. The next call finds 3 < 3 false
        // and sets status 1.
        if (pageIndex < totalPage) {
            pageIndex++;
            MicroVideoParser parser = new MicroVideoParser();
            ApiRequest request = new ApiRequest("MicroVideoList.do");
            request.addParam("pageIndex", Integer.toString(pageIndex))
                    .addParam("microTypeId", Integer.toString(typeId));

            HttpRequests.requestWithParser(request, parser,
                    new MicroAssortResponseCallback(this));
        } else {
            //show no more
            lvMicroAssort.setStatus(1);
        }
    }

    @Override
    public void onLoadMoreErrorClick(View v) {
        // Retrying after a load-more error simply repeats onLoadMore with the current counters.
        onLoadMore();
    }

}
