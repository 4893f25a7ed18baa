/*
 * Hosts a two-tab pager (movie and other) for one of three lists, chosen by the intent's type
 * extra: 0 cache, 1 history, 2 favourites. Each tab's fragment reports its edit state through
 * TitleBarEditEvent, and the header edit button mirrors that state. Clicking the button posts
 * TitleBarEditClickEvent for the current tab instead of changing the state here, so the button
 * changes only when the fragment reports back. On the cache page a CacheRefreshThread runs while
 * the activity is resumed, and RefreshCacheUIEvent updates the storage tip.
 */
package com.torravik.movie.all.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d.a.b_2;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.adapter.TabPagerAdapter;
import com.torravik.movie.all.event.RefreshCacheUIEvent;
import com.torravik.movie.all.event.TitleBarEditClickEvent;
import com.torravik.movie.all.event.TitleBarEditEvent;
import com.torravik.movie.all.view.NoScrollViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 包含缓存、收藏、历史的页面，顶部tab切换不同的fragment
 */

public class MyPagerFragmentsActivity extends BaseActivity {

    /**
     * Edit state of the tab on screen: 0 means there is nothing to edit (grey button, clicks
     * ignored), 1 means editing (the button reads cancel), and 2 means editable (highlighted
     * button). It is copied from movieTabState or elseTabState on each tab switch.
     */
    private int editState = 0;

    @Bind(R.id.iv_back)
    ImageView ivBack;

    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;

    @Bind(R.id.tv_headRight)
    TextView tvHeadRight;//编辑

    @Bind(R.id.tv_movie)
    TextView tvMovie;

    @Bind(R.id.tv_else)
    TextView tvElse;

    @Bind(R.id.vp_fragments)
    NoScrollViewPager vpFragments;

    @Bind(R.id.tv_storage_tip)
    TextView tvStorageTip;

    private int movieTabState;//电影tab的编辑状态

    private int elseTabState;//其他tab的编辑状态

    private int pageType;//页面类型 0：缓存 1：历史 2：收藏

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pager_fragments);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        //右上角编辑按钮
        tvHeadRight.setVisibility(View.VISIBLE);
        // This runs before pageType is read, so the button starts in state 0, grey and inactive,
        // until switchTab(0) below copies the movie tab's state.
        refreshHeadRight();
        Intent intent = getIntent();
        // A missing extra gives 0, the cache page. A value outside 0 to 2 matches no case and
        // leaves the title as the layout has it.
        pageType = intent.getIntExtra("type", 0);
        switch (pageType) {
            case 0://缓存
                tvStorageTip.setVisibility(View.VISIBLE);
                tvTitleHead.setText(R.string.buffer);
                break;
            case 1://历史
                tvTitleHead.setText(R.string.history);
                break;
            case 2://收藏
                tvTitleHead.setText(R.string.my_collect);
                break;
        }
        //加载viewPager的适配器
        vpFragments.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), pageType));
        //设置滑动不能切换
        vpFragments.setNoScroll(true);
        // editState is still 0 at this point, so the edit guard in switchTab lets this first
        // selection through.
        switchTab(0);
    }

    /**
     * The reported state is always stored for its tab, but the button is repainted only when that
     * tab is on screen and the state differs. For example, state 2 reported for position 1 while
     * tab 0 is showing only sets elseTabState, which takes effect at the next switchTab(1).
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(TitleBarEditEvent event) {
        switch (event.position) {
            case 0:
                movieTabState = event.state;
                if (vpFragments.getCurrentItem() == 0 && editState != movieTabState) {
                    editState = movieTabState;
                    refreshHeadRight();
                }
                break;
            case 1:
                elseTabState = event.state;
                if (vpFragments.getCurrentItem() == 1 && editState != elseTabState) {
                    editState = elseTabState;
                    refreshHeadRight();
                }
                break;
        }
    }

    //刷新头部右上角按钮的显示状态
    private void refreshHeadRight() {
        switch (editState) {
            case 0:
                tvHeadRight.setText(R.string.edit);
                tvHeadRight.setTextColor(ContextCompat.getColor(this, R.color.gray_9b9b9b));
                tvHeadRight.setBackgroundResource(R.mipmap.bg_cancel_btn);
                break;
            case 1:
                tvHeadRight.setText(R.string.cancle);
                tvHeadRight.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvHeadRight.setBackgroundResource(R.mipmap.bg_cancel_btn);
                break;
            case 2:
                tvHeadRight.setText(R.string.edit);
                tvHeadRight.setTextColor(ContextCompat.getColor(this, R.color.black));
                tvHeadRight.setBackgroundResource(R.mipmap.bg_edit_btn);
                break;
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_headRight, R.id.tv_movie, R.id.tv_else})
    public void onBindClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back://返回
                finish();
                break;
            case R.id.tv_headRight://编辑
                // Entering edit mode from state 2 hides the cache tip, and cancelling from state 1
                // shows it again. The new state itself arrives later, through TitleBarEditEvent
                // from the fragment at the current position.
                if (editState != 0) {//状态0时不能编辑
                    if (editState == 2) {
                        if (pageType == 0) {
                            tvStorageTip.setVisibility(View.GONE);
                        }
                    } else if (editState == 1) {
                        if (pageType == 0) {
                            tvStorageTip.setVisibility(View.VISIBLE);
                        }
                    }
                    EventBus.getDefault().post(new TitleBarEditClickEvent(vpFragments.getCurrentItem()));
                }
                break;
            case R.id.tv_movie://电影tab
                if (vpFragments.getCurrentItem() != 0) {
                    switchTab(0);
                }
                break;
            case R.id.tv_else://其他tab
                if (vpFragments.getCurrentItem() != 1) {
                    switchTab(1);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the view fields, and unregistering stops EventBus from delivering more
        // events to this finished activity.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshCacheUIEvent event) {
        // Only the cache page shows the tip. Sizes are formatted as megabytes, and when less than
        // 200 is free the tip turns red and asks the user to clear space. For example, free 150
        // and used 3000 show the used size as 2.9G and the free size as 150M.
        if (pageType == 0) {
            double sdFreeSize = event.sdFreeSize;
            double sdUsedSize = event.sdUsedSize;
            double cachedSize = event.cachedSize;
            if (sdFreeSize < 200) {
                tvStorageTip.setBackgroundColor(ContextCompat.getColor(YOUApplication.getInstance().getApplicationContext(), R.color.red_adaf1e32));
                tvStorageTip.setTextColor(ContextCompat.getColor(YOUApplication.getInstance().getApplicationContext(), R.color.white));
                String text = "已存储" + formatSize(sdUsedSize) + "，剩余" + formatSize(sdFreeSize) + "可用，请清理后在下载";
                tvStorageTip.setText(text);
            } else {
                tvStorageTip.setBackgroundColor(ContextCompat.getColor(YOUApplication.getInstance().getApplicationContext(), R.color.gray_ebebeb));
                tvStorageTip.setTextColor(ContextCompat.getColor(YOUApplication.getInstance().getApplicationContext(), R.color.gray_9b9b9b));
                String text = "已缓存" + formatSize(cachedSize) + "，剩余" + formatSize(sdFreeSize) + "可用";
                tvStorageTip.setText(text);
            }
        }
    }

    /**
     * Values above 1024 are shown in G with one decimal, and all others in M, with a trailing .0
     * dropped. So 1536 gives 1.5G and 2048 gives 2G, while exactly 1024 gives 1024M because the
     * test is strictly greater than.
     */
    private static String formatSize(double num) {
        String result;
        if (num > 1024) {
            result = String.format("%.1f", num / 1024);
            // 对字符串进行处理
            result = trimTrailingZero(result);
            result += "G";
        } else {
            result = String.format("%.1f", num);
            // 对字符串进行处理
            result = trimTrailingZero(result);
            result += "M";
        }
        return result;
    }

    /**
     * Strips a final .0 so whole numbers show with no decimals: 12.0 becomes 12, while 12.5 is
     * unchanged. Null or empty input is returned as it is.
     */
    private static String trimTrailingZero(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (result.endsWith(".0")) {
                result = result.substring(0, result.length() - 2);
            }
        }
        return result;
    }

    private void switchTab(int position) {
        // While the current tab is editing, both tab labels are ignored, so the user must cancel
        // editing before leaving the tab.
        if (editState == 1) {//编辑状态不能切换
            return;
        }
        switch (position) {
            case 0:
                vpFragments.setCurrentItem(0, false);
                tvMovie.setTextColor(ContextCompat.getColor(this, R.color.red_af1e32));
                tvElse.setTextColor(ContextCompat.getColor(this, R.color.gray_9b9b9b));
                editState = movieTabState;
                break;
            case 1:
                vpFragments.setCurrentItem(1, false);
                tvElse.setTextColor(ContextCompat.getColor(this, R.color.red_af1e32));
                tvMovie.setTextColor(ContextCompat.getColor(this, R.color.gray_9b9b9b));
                editState = elseTabState;
                break;
        }
        refreshHeadRight();
    }

    /**
     * Holds the thread started by the latest onResume so that onPause can interrupt it. Each
     * resume creates a new thread.
     */
    Thread cacheThread = null;

    @Override
    protected void onResume() {
        super.onResume();
        if (pageType == 0) {
            cacheThread = new CacheRefreshThread(this, "checkCacheStorageSizeInfo");
            cacheThread.start();
        }
        b_2.b(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (pageType == 0) {
            if (cacheThread != null) {
                cacheThread.interrupt();
            }
        }
        b_2.a(this);
    }
}
