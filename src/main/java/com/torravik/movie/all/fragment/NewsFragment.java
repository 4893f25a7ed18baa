/*
 * Shows a paged list of news videos under three list headers (banner, type grid, type-name
 * selector), plus a floating copy of the type grid that can be toggled. onCreateView binds views,
 * registers for EventBus events, builds the headers and the no-network footer, wires the listeners
 * and starts a full load with loadNews(100). loadNews always requests page 1 for the current
 * newsTypeId through a cached task and cancels the previous request by its tag. onNewsLoaded
 * applies a parsed NewsBean according to loadMode, and onLoadMore fetches later pages until
 * totalPages is reached. The adapter, type lists, page counters, selected index and footer flag
 * are fields shared by all these steps.
 */
package com.torravik.movie.all.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.adapter.NewsAdapter;
import com.torravik.movie.all.bean.NewsBean;
import com.torravik.movie.all.common.CacheTaskStarter;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.common.ImageLoader;
import com.torravik.movie.all.event.MainPageRefreshEvent;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.net.ApiRequest2;
import com.torravik.movie.all.parser.NewsParser;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.util.DateUtil;
import com.torravik.movie.all.view.LoadMoreListView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;
import com.torravik.movie.all.view.NoNetViewSmall;
import com.torravik.movie.all.view.OnLoadMoreListener;
import com.torravik.movie.all.view.banner.CommonSimpleBanner;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新闻视频列表
 */
public class NewsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    /**
     * The bound fields are set by ButterKnife.bind in onCreateView and nulled by
     * ButterKnife.unbind in onDestroyView, so they are null outside that span.
     */
    @Bind(R.id.no_net_view)
    NoNetView noNetView;

    @Bind(R.id.loadingView)
    LoadingView loadingView;

    @Bind(R.id.listView)
    LoadMoreListView lv;

    @Bind(R.id.ll_news_type_copy)
    LinearLayout llNewsTypeCopy;

    @Bind(R.id.tv_news_type_name)
    TextView tvNewsTypeNameCopy;

    @Bind(R.id.iv_news_show_type)
    ImageView ivNewsShowType;

    @Bind(R.id.fl_news_type_copy)
    FrameLayout flNewsTypeCopy;

    @Bind(R.id.iv_backToTop)
    ImageView ivBackToTop;

    @Bind(R.id.fl_backToTop)
    FrameLayout flBackToTop;

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    ArrayList<NewsBean.NewsBanner> newsBanners;
    ArrayList<NewsBean.NewsType> newsTypes;
    NewsAdapter adapter;
    Activity activity;
    /**
     * Tag of the most recent loadNews request. The next loadNews cancels it.
     */
    private String lastTag;
    View bannerHeader;
    View typeListHeader;
    View typeSelectorHeader;

    LinearLayout typeListLayout;
    /**
     * Holds one button per entry of newsTypes, in the same order, so position i here is
     * newsTypes.get(i). copyTypeItemViews follows the same rule for the floating grid.
     */
    ArrayList<View> typeItemViews;
    CommonSimpleBanner banner;
    NoNetViewSmall footerNoNetView;
    FrameLayout newsTypeLayout;
    TextView newsTypeNameView;
    /**
     * Tracks whether footerNoNetView is currently a list footer, so it is added and removed at
     * most once.
     */
    boolean footerAdded = false;
    int pageIndex;
    /**
     * pageIndex is the last page requested and totalPages comes from the server; onLoadMore
     * compares the two.
     */
    int totalPages;
    /**
     * Id of the selected type, sent as the newsType parameter. A full load resets it to 0.
     */
    int newsTypeId;
    /**
     * Position in both type-view lists that is currently highlighted.
     */
    int selectedTypeIndex;

    /**
     * Fallback names and icons by position; types past the end of these arrays get no fallback
     * name and reuse the icons in turn.
     */
    private String[] newsTypeNames = {"焦点", "国际", "国内", "军事", "财经", "社会", "体育", "娱乐"};

    /**
     * Indexed modulo its length, so types past the eighth reuse icons from the start.
     */
    private int[] newsTypeIcons = {R.mipmap.news_focal, R.mipmap.news_world, R.mipmap.news_china, R.mipmap.news_military, R.mipmap.news_business, R.mipmap.news_social,
            R.mipmap.news_sports, R.mipmap.news_entertainment};
    ArrayList<View> copyTypeItemViews;
    boolean firstLoad = true;
    boolean loading = false;
    float startY;
    float lastY;
    float offsetY;

    /**
     * Applies a loaded news page: type list, banners and the video list.
     */
    static void onNewsLoaded(NewsFragment fragment, NewsBean bean, int loadMode) {
        // Drops the footer added by showNetError before fresh data is shown.
        if (fragment.footerAdded) {
            fragment.lv.removeFooterView(fragment.footerNoNetView);
            fragment.footerAdded = false;
        }
        // Only a full load (mode 100) with a non-empty type list rebuilds both grids.
        // selectedTypeIndex is reset before selectNewsType so the old index is not used against
        // the new, possibly shorter, lists. This step also sets newsTypeId to the first type's id.
        if (loadMode == 100 && bean.newsType != null && bean.newsType.size() > 0) {
            fragment.newsTypes = bean.newsType;
            fragment.fillTypeItems(fragment.typeListLayout, fragment.typeItemViews);
            fragment.fillTypeItems(fragment.llNewsTypeCopy, fragment.copyTypeItemViews);
            fragment.selectedTypeIndex = 0;
            fragment.selectNewsType(0);
        }
        // Every mode except 102 replaces the banner images, but only when the response carries
        // banners.
        if (loadMode != 102 && bean.newsBanners != null && bean.newsBanners.size() > 0) {
            fragment.newsBanners = bean.newsBanners;
            ArrayList<String> posterUrls = new ArrayList<String>();
            for (NewsBean.NewsBanner newsBanner : fragment.newsBanners) {
                posterUrls.add(newsBanner.poster);
            }
            fragment.banner.setImgUrls(posterUrls);
        }
        // Videos are applied only if the response is untyped (0) or matches the current type. For
        // example, a late reply for type 3 that arrives after switching to type 5 is ignored.
        if (bean.newTypeId == 0 || fragment.newsTypeId == bean.newTypeId) {
            if (bean.newsVideoList != null && bean.newsVideoList.size() > 0) {
                NewsAdapter newsAdapter = fragment.adapter;
                newsAdapter.videos = bean.newsVideoList;
                newsAdapter.notifyDataSetChanged();
            } else if (bean.newsVideoList == null || bean.newsVideoList.isEmpty()) {
                fragment.adapter.clear();
            }
            // Worked cases: 10 videos set status 4, 1 video sets status 5, and an empty or null
            // list clears the adapter and sets status 2.
            if (fragment.adapter.getCount() != 0 && bean.newsVideoList != null && !bean.newsVideoList.isEmpty()) {
                if (bean.newsVideoList != null && bean.newsVideoList.size() < 2) {
                    fragment.lv.setStatus(5);
                } else {
                    fragment.lv.setStatus(4);
                }
            } else {
                fragment.lv.setStatus(2);
            }
            // Without page info, totalPages keeps its previous value.
            if (bean.page != null) {
                fragment.totalPages = bean.page.totalPage;
            }
            // Stores the time of the last applied load under "refresh_news_time".
            PreferenceUtil.putPreference(ensureContext(fragment.activity), "refresh_news_time", DateUtil.getCurrentTime());
        }
    }

    /**
     * Hiding and showing the floating grid also swap the toggle icon so it matches the grid's
     * state.
     */
    static void hideNewsTypeCopy(NewsFragment fragment) {
        fragment.llNewsTypeCopy.setVisibility(View.GONE);
        fragment.ivNewsShowType.setImageResource(R.mipmap.intro_packup_ico);
    }

    static void showNewsTypeCopy(NewsFragment fragment) {
        fragment.llNewsTypeCopy.setVisibility(View.VISIBLE);
        fragment.ivNewsShowType.setImageResource(R.mipmap.intro_unfold_ico);
    }

    /**
     * Empties the list and shows the no-network footer, adding it only once.
     */
    static void showNetError(NewsFragment fragment) {
        fragment.adapter.clear();
        fragment.footerNoNetView.setVisibility(View.VISIBLE);
        if (!fragment.footerAdded) {
            fragment.lv.addFooterView(fragment.footerNoNetView);
            fragment.footerAdded = true;
        }
        fragment.lv.setStatus(5);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        ButterKnife.bind(this, view);
        // Needed for onEventMainThread. It is paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        activity = getActivity();
        swiperefreshlayout.setColorSchemeResources(R.color.red_af1e32);
        newsBanners = new ArrayList<NewsBean.NewsBanner>();
        newsTypes = new ArrayList<NewsBean.NewsType>();
        typeItemViews = new ArrayList<View>();
        copyTypeItemViews = new ArrayList<View>();
        adapter = new NewsAdapter(activity);
        // ensureContext falls back to the application context if getActivity() returned null.
        bannerHeader = View.inflate(ensureContext(activity), R.layout.fragment_news_1, null);
        typeListHeader = View.inflate(ensureContext(activity), R.layout.fragment_news_2, null);
        typeSelectorHeader = View.inflate(ensureContext(activity), R.layout.fragment_news_3, null);

        View footerNoNetDefaultView = View.inflate(ensureContext(activity), R.layout.no_net_view_footer, null);
        footerNoNetView = (NoNetViewSmall) footerNoNetDefaultView.findViewById(R.id.no_net_view);
        footerNoNetView.setVisibility(View.VISIBLE);
        // The order of these calls fixes the header order above the videos. They are added before
        // setAdapter, which older Android ListViews require.
        lv.addHeaderView(bannerHeader);
        lv.addHeaderView(typeListHeader);
        lv.addHeaderView(typeSelectorHeader);
        lv.setAdapter(adapter);

        typeListLayout = (LinearLayout) typeListHeader.findViewById(R.id.ll_news_type);
        banner = (CommonSimpleBanner) bannerHeader.findViewById(R.id.banner_news);

        newsTypeLayout = (FrameLayout) typeSelectorHeader.findViewById(R.id.fl_news_type);
        newsTypeNameView = (TextView) typeSelectorHeader.findViewById(R.id.tv_news_type_name);

        // Both the swipe layout and the list route pull-to-refresh to onRefresh.
        noNetView.setOnReloadListaner(new NewsRetryClickListener(this));
        swiperefreshlayout.setOnRefreshListener(this);
        lv.setOnRefreshListener(this);
        banner.setOnBannerClickListener(new NewsBannerClickListener(this));
        ivBackToTop.setOnClickListener(new BackToTopClickListener(this));
        lv.setOnLoadMoreScrollListener(new NewsScrollListener(this));
        ivNewsShowType.setOnClickListener(new NewsTypeToggleListener(this));
        lv.setOnNetErrorClickListener(new LoadMoreRetryListener(this));
        loadNews(100);
        return view;
    }

    public final void loadNews(int loadMode) {
        // Returns early once the view has been unbound.
        if (loadingView == null) {
            return;
        }
        // A full load resets the type to 0 and shows the loading view. Other modes keep the
        // current type.
        if (loadMode == 100) {
            newsTypeId = 0;
            loadingView.startLoading();
        }
        // Restarts paging, so onLoadMore continues from page 1.
        pageIndex = 1;
        // For example, type 0 gives the tag "NewsFragment0", which also keys the cache.
        String tag = "NewsFragment" + newsTypeId;
        // Cancels the previous load and resets the swipe indicator before the new request starts.
        if (!TextUtils.isEmpty(lastTag)) {
            HttpRequests.cancelRequests(lastTag);
            stopRefresh();
        }
        lastTag = tag;
        // Captured so the callback knows which type this request was for, even if newsTypeId
        // changes meanwhile.
        int typeId = newsTypeId;
        NewsParser parser = new NewsParser();
        ApiRequest request = new ApiRequest("NewsVideoList.do");
        request.addParam("pageIndex", "1").addParam("newsType", Integer.toString(typeId));
        CacheTaskStarter.executeCached(tag, request, parser, new NewsPageCallback(this, loadMode, typeId));
    }

    /**
     * 关闭加载提示
     */
    protected final void stopRefresh() {
        // Guards against being called after unbind.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(false);
            swiperefreshlayout.setEnabled(true);
        }
    }

    /**
     * Lays out newsTypes in rows of four. 10 types give (9)/4+1 = 3 rows, the last holding 10%4 =
     * 2 buttons; 8 types give 2 full rows. The only caller shown passes a non-empty newsTypes.
     */
    final void fillTypeItems(LinearLayout llNewsType, ArrayList<View> typeItemViews) {
        // Clearing both the layout and the list keeps repeated full loads from duplicating
        // buttons.
        llNewsType.removeAllViews();
        typeItemViews.clear();
        final int rowCount = (newsTypes.size() - 1) / 4 + 1;
        for (int i = 0; i < rowCount; i++) {
            View llTypeItem = View.inflate(activity, R.layout.item_ll_news_type, null);
            final View[] typeBtns = {llTypeItem.findViewById(R.id.fl_item_news_type1), llTypeItem.findViewById(R.id.fl_item_news_type2), llTypeItem.findViewById(R.id.fl_item_news_type3), llTypeItem.findViewById(R.id.fl_item_news_type4)};
            int itemCount = 4;
            // A remainder of 0 means the last row is full.
            if (i == (rowCount - 1)) {
                int tmpCount = newsTypes.size() % 4;
                itemCount = tmpCount == 0 ? 4 : tmpCount;
            }
            for (int j = 0; j < itemCount; j++) {
                typeItemViews.add(typeBtns[j]);
                typeBtns[j].setVisibility(View.VISIBLE);
                int index = i * 4 + j;
                // Each listener gets the absolute type index, row*4 + column.
                typeBtns[j].setOnClickListener(new NewsTypeClickListener(this, index));
                ImageView ivNewsTypeIcon = (ImageView) typeBtns[j].findViewById(R.id.iv_news_type_icon);
                TextView tvNewsTypeName = (TextView) typeBtns[j].findViewById(R.id.tv_news_type_name);
                NewsBean.NewsType itemType = newsTypes.get(index);
                if (!TextUtils.isEmpty(itemType.typeImage)) {
                    // The server image loads over a local placeholder. Index 9, for example, uses
                    // newsTypeIcons[1].
                    ImageLoader.displayImagePlaceholder(ensureContext(activity), itemType.typeImage, ivNewsTypeIcon, newsTypeIcons[index % newsTypeIcons.length]);
                } else {
                    ivNewsTypeIcon.setImageResource(newsTypeIcons[index % newsTypeIcons.length]);
                }
                if (!TextUtils.isEmpty(itemType.typeName)) {
                    tvNewsTypeName.setText(itemType.typeName);
                } else {
                    // Types from index 8 onward get an empty name when the server sends none.
                    tvNewsTypeName.setText(index < newsTypeNames.length ? newsTypeNames[index] : "");
                }
            }
            llNewsType.addView(llTypeItem);
        }
    }

    /**
     * Must run after fillTypeItems so that both view lists contain typeIndex and
     * selectedTypeIndex. It sets newsTypeId, updates both name labels, and moves the gray
     * highlight from the old index to the new one.
     */
    final void selectNewsType(int typeIndex) {
        NewsBean.NewsType type = newsTypes.get(typeIndex);
        newsTypeId = type.id;
        newsTypeNameView.setText(type.typeName);
        tvNewsTypeNameCopy.setText(type.typeName);
        typeItemViews.get(selectedTypeIndex).setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        typeItemViews.get(typeIndex).setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_f7f7f7));
        copyTypeItemViews.get(selectedTypeIndex).setBackgroundColor(ContextCompat.getColor(activity, R.color.white));
        copyTypeItemViews.get(typeIndex).setBackgroundColor(ContextCompat.getColor(activity, R.color.gray_f7f7f7));
        selectedTypeIndex = typeIndex;
    }

    private static Context ensureContext(Context activity) {
        // Falls back to the application context when no activity is attached.
        return activity == null ? YOUApplication.getInstance().getApplicationContext() : activity;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainPageRefreshEvent event) {
        loadNews(100);
    }

    @Override
    public final void onLoadMore() {
        // For example, with pageIndex 1 and totalPages 3, this requests page 2; at page 3 the list
        // gets status 1 instead.
        if (pageIndex < totalPages) {
            pageIndex++;
            int catalogId = newsTypeId;
            String pageIndexStr = String.valueOf(pageIndex);
            ApiRequest request = new ApiRequest("NewsVideoList.do");
            request.addParam("pageIndex", pageIndexStr).addParam("newsType", String.valueOf(newsTypeId));
            // For example, type 5, page 2 gives the tag "NewsFragment52".
            String tag = "NewsFragment" + newsTypeId + pageIndex;
            NewsParser parser = new NewsParser();
            NewsVideoMoreCallback callback = new NewsVideoMoreCallback(this, catalogId);
            // Unlike loadNews, this path builds the request directly rather than through the
            // cached task, adding the common parameters and tag first.
            HttpRequests.addCommonParams(request);
            request.setTag(tag);
            ApiRequest2 call = request.build();
            call.setCallback(callback, parser);
        } else {
            lv.setStatus(1);
        }
    }

    @Override
    public void onRefresh() {
        // Disables further swipes while loading; stopRefresh re-enables them.
        if (swiperefreshlayout != null) {
            swiperefreshlayout.setRefreshing(true);
            swiperefreshlayout.setEnabled(false);
        }
        loadNews(101);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The page-end and page-start analytics calls pair with each other.
        AnalyticsAgent.onPageEnd("NewsFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsAgent.onPageStart("NewsFragment");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields and stops events after the view is destroyed.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }
}
