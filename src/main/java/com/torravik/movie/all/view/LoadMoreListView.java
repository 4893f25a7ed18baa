/*
 * ListView that keeps one footer view whose spinner and message follow a status code, and swaps in
 * a separate no-data footer for NO_DATA. setStatus ignores a repeated value and otherwise adjusts
 * the footers. Two flags record which footers are attached, so neither is added or removed twice.
 * When the scroll state changes with status SCROLL_TO_BOTTOM and the last row visible, the status
 * becomes DATA_LOADING before onLoadMore is called, so further scroll events do not trigger
 * another load until the caller sets the status again. Scroll callbacks are also forwarded to an
 * optional NewsScrollCallback.
 */
package com.torravik.movie.all.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.torravik.movie.all.R;

/**
 * 带有加载更多功能的ListView<br>
 * 滑动到底部状态{@link #SCROLL_TO_BOTTOM}的时候,
 * 会通过{@link OnLoadMoreListener}回调方法{@link OnLoadMoreListener#onLoadMore()}通知加载更多数据.
 *
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * 滑动到底部状态:刷新数据
     */
    public static final int DATA_LOADING = 0;
    /**
     * 滑动到底部状态:数据全部加载完毕
     */
    public static final int DATA_LOADED_ALL = 1;
    /**
     * 滑动到底部状态:无数据
     */
    public static final int NO_DATA = 2;
    /**
     * 滑动到底部状态:网络错误
     */
    public static final int NETWORK_ERROR = 3;
    /**
     * 滑动到底部状态:滑动到底部了
     */
    public static final int SCROLL_TO_BOTTOM = 4;
    /**
     * 滑动到底部状态:初始状态
     */
    public static final int NORMAL = 5;

    /**
     * 滑动状态监听
     */
    private NewsScrollCallback scrollListener;
    /**
     * 状态:当前滑动到底部状态
     */
    int status = SCROLL_TO_BOTTOM;
    /**
     * 数据全部加载完毕的footer
     */
    private View noDataFooter;

    /**
     * 标记 数据全部加载完毕的footer 是否已添加
     */
    private boolean noDataFooterAdded = false;
    /**
     * true from the start because initView adds footerView in the constructor.
     */
    private boolean footerAttached = true;
    /**
     * footer
     */
    private View footerView;
    private ProgressBar progressBar;
    private LinearLayout loadingLayout;
    private TextView loadMoreMsg;
    /**
     * 监听滑动到底部事件
     */
    private OnLoadMoreListener refreshListener;
    OnNetErrorClickListener netErrorListener;

    public LoadMoreListView(Context context) {
        super(context);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }


    private void initView(Context context) {
        footerView = View.inflate(context, R.layout.loadmore_listview_footer, null);
        progressBar = (ProgressBar) footerView.findViewById(R.id.progressBar);
        loadingLayout = (LinearLayout) footerView.findViewById(R.id.ll_loading);
        loadMoreMsg = (TextView) footerView.findViewById(R.id.loadmoreMsg);
        // The footer is attached immediately; noDataFooter is only inflated here and is added
        // later, for NO_DATA.
        this.addFooterView(footerView);
        noDataFooter = View.inflate(context, R.layout.layout_no_data_footer, null);
        setOnScrollListener(this);

        footerView.setOnClickListener(new LoadMoreFooterClickListener(this));
        // status starts as SCROLL_TO_BOTTOM, so this call differs from it and actually runs the
        // NORMAL branch, which hides the loading layout.
        setStatus(NORMAL);
    }


    /**
     * 设置状态
     */
    public void setStatus(int status) {
        // Setting the same status twice does nothing, including re-showing its message.
        if (this.status != status) {
            this.status = status;
            switch (this.status) {
                case DATA_LOADED_ALL:
                    showLoadMessage(R.string.load_more_no_more_data, false);
                    break;
                case SCROLL_TO_BOTTOM:
                // SCROLL_TO_BOTTOM and DATA_LOADING show the same loading text with the spinner.
                case DATA_LOADING:
                    showLoadMessage(R.string.load_more_ing, true);
                    break;
                case NETWORK_ERROR:
                    showLoadMessage(R.string.load_more_net_error, false);
                    break;
                case NO_DATA:
                    // NO_DATA shows only the no-data footer: it is added once, and the loading
                    // footer is detached.
                    if (!noDataFooterAdded) {
                        addFooterView(noDataFooter);
                        noDataFooterAdded = true;
                    }
                    if (footerAttached) {
                        removeFooterView(footerView);
                        footerAttached = false;
                    }
                    break;
                case NORMAL:
                    // NORMAL does not re-attach footerView after NO_DATA; only showLoadMessage
                    // does that.
                    removeNoDataFooter();
                    loadingLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

    private void removeNoDataFooter() {
        if (noDataFooterAdded) {
            removeFooterView(noDataFooter);
            noDataFooterAdded = false;
        }
    }


    private void showLoadMessage(int resId, boolean visible) {
        loadingLayout.setVisibility(View.VISIBLE);
        // Any message re-attaches the loading footer, and the no-data footer is removed because a
        // message means more data may still come.
        if (!footerAttached) {
            addFooterView(footerView);
            footerAttached = true;
        }
        removeNoDataFooter(); //要展示载入更多的时候 表示还有数据可以加载
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);

        } else {
            progressBar.setVisibility(View.GONE);
        }
        loadMoreMsg.setText(resId);
    }


    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }

        // getCount includes footer rows, so the footer itself must be the last visible row: with
        // 20 items and one footer, this triggers at position 20. Without a refresh listener the
        // status is left unchanged.
        if (status == SCROLL_TO_BOTTOM && getLastVisiblePosition() == getCount() - 1) {
            if (refreshListener != null) {
                setStatus(DATA_LOADING);
                refreshListener.onLoadMore();
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                         int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }


    /**
     * 添加回调监听
     *
     */
    public void setOnRefreshListener(OnLoadMoreListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 滑动监听回调
     */
    public void setOnLoadMoreScrollListener(NewsScrollCallback callback) {
        scrollListener = callback;
    }

    public void setOnNetErrorClickListener(OnNetErrorClickListener netErrorListener) {
        this.netErrorListener = netErrorListener;
    }


}
