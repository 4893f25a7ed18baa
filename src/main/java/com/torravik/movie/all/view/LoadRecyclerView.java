/*
 * RecyclerView that wraps every adapter passed to setAdapter or swapAdapter in a FooterAdapter,
 * and registers a LoadMoreScrollListener2 on itself in the constructor. The footer view fields are
 * package-private and are not assigned in this class. setType always records the state in
 * loadState, but it changes visibility only once footerContainer is non-null. The codes are: 1
 * shows only the error image, 2 shows the network-error text without the spinner, 4 hides
 * everything, and any other value shows the spinner with the loading text.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravik.movie.all.R;

/**
 * 可无限加载更多的RecyclerView
 *
 */
public class LoadRecyclerView extends RecyclerView {
    /**
     * 滚动状态
     */
    int scrollState;
    OnLoadMoreListener2 loadMoreListener;
    FooterAdapter wrappedAdapter;

    View footerContainer;
    TextView footerText;
    ProgressBar footerProgress;
    LinearLayout footerLayout;
    ImageView errorImage;

    /**
     * 4 is the all-hidden footer state described in setType.
     */
    int loadState = 4;

    public LoadRecyclerView(Context context) {
        this(context, null);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Registered once per instance during construction and given this view.
        super.addOnScrollListener(new LoadMoreScrollListener2(this));
    }

    public void setLoadMoreListener(OnLoadMoreListener2 loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (adapter != null) {
            wrappedAdapter = new FooterAdapter(this, adapter);
        } else {
            wrappedAdapter = null;
        }
        super.setAdapter(wrappedAdapter);
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        if (adapter != null) {
            wrappedAdapter = new FooterAdapter(this, adapter);
        } else {
            wrappedAdapter = null;
        }
        super.swapAdapter(wrappedAdapter, removeAndRecycleExistingViews);
    }

    final int getLastVisiblePosition() {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        // Requires a LinearLayoutManager or a subclass of it; any other layout manager fails the
        // cast.
        return lm.findLastVisibleItemPosition();
    }

    /**
     * 设置footer的显示状态
     */
    public void setType(int visible) {
        loadState = visible;
        // footerLayout, footerProgress, footerText and errorImage are used together, so they must
        // all be assigned whenever footerContainer is.
        if (footerContainer != null) {
            if (loadState == 1) { //展示网络异常图
                footerLayout.setVisibility(View.GONE);
                errorImage.setVisibility(View.VISIBLE);
            } else if (loadState == 2) { //直接展示底部提示区域，图片去掉
                footerLayout.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.GONE);
                footerText.setText(R.string.load_more_net_error);
                errorImage.setVisibility(View.GONE);
            } else if (loadState == 4) { //全部隐藏
                footerLayout.setVisibility(View.GONE);
                errorImage.setVisibility(View.GONE);
            } else {
                footerLayout.setVisibility(View.VISIBLE);
                footerProgress.setVisibility(View.VISIBLE);
                errorImage.setVisibility(View.GONE);
                footerText.setText(R.string.loading);
            }
        }


    }
}
