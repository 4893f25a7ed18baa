/*
 * Lists all movies under a header that holds a banner and a horizontal row of movie types.
 * loadData sets the genre to 0 and requests the first timeline page and the top data as two
 * separate calls; showData fills the banner, the types and the list once both results are given.
 * Picking a type clears the list and loads page 1 of that genre. Reaching the end of the list
 * makes onLoadMore fetch the next page until pageIndex reaches totalPages. Page fetches go through
 * AllMovieCallback together with the requested page number.
 */
package com.torravik.movie.all.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.analytics.sdk.AnalyticsAgent;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.MovieListAdapter;
import com.torravik.movie.all.adapter.MovieTypeAdapter;
import com.torravik.movie.all.adapter.AssortItemClickListener;
import com.torravik.movie.all.bean.AllMovieListBean;
import com.torravik.movie.all.bean.AllMovieListBean.MovieDataBean;
import com.torravik.movie.all.bean.AllMovieListBean.PageBean;
import com.torravik.movie.all.bean.MovieTopDataBean;
import com.torravik.movie.all.bean.MovieTopDataBean.CarouselBean;
import com.torravik.movie.all.bean.MovieTopDataBean.MovieTypeBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.util.ToastUtil;
import com.torravik.movie.all.view.LoadMoreListView;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;
import com.torravik.movie.all.view.OnNetErrorClickListener;
import com.torravik.movie.all.view.OnLoadMoreListener;
import com.torravik.movie.all.view.banner.CommonSimpleBanner;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部影片界面
 */
public class AllMovieActivity extends BaseActivity implements View.OnClickListener,
        AssortItemClickListener, OnLoadMoreListener, OnNetErrorClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_title_head)
    TextView tvTitleHead;
    @Bind(R.id.iv_headRight)
    ImageView ivHeadRight;
    @Bind(R.id.alphaTop)
    View alphaTop;
    @Bind(R.id.iv_backToTop)
    ImageView ivBackToTop;
    @Bind(R.id.ll_backToTop)
    RelativeLayout llBackToTop;
    @Bind(R.id.noNetView)
    NoNetView noNetView;
    @Bind(R.id.loadingView)
    LoadingView loadingView;
    @Bind(R.id.xlv_listView)
    LoadMoreListView xlvListView;
    /**
     * Banner image URLs gathered in showData from the carousel entries; entries that are null or
     * have no image are skipped.
     */
    List<String> bannerUrls = new ArrayList<>();

    CommonSimpleBanner banner;
    RecyclerView recyclerView;
    MovieTypeAdapter headAdapter;
    MovieTopDataBean topData;
    /**
     * Genre sent with each timeline request; loadData sends 0 for the first load.
     */
    public int genreId;
    int pageCount;       //每页影片个数
    int totalPages;      //影片总页数
    MovieListAdapter movieAdapter = new MovieListAdapter(this);
    /**
     * Last requested page, counted from 1; onLoadMore compares it with totalPages before fetching
     * more.
     */
    int pageIndex = 1;
    List<MovieDataBean> movies = new ArrayList<>();
    List<MovieTypeBean> movieTypes = new ArrayList<>();
    PageBean pageBean;
    AllMovieListBean movieList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_movielist_lv);
        ButterKnife.bind(this);

        tvTitleHead.setText("全部影片");
        // The header is added to the list as a header view, so the banner and the type row scroll
        // along with the movies.
        View headView = View.inflate(this, R.layout.layout_head_allmovie, null);
        banner = (CommonSimpleBanner) headView.findViewById(R.id.banner);
        recyclerView = (RecyclerView) headView.findViewById(R.id.recyclerView);
        xlvListView.setDivider(null);
        xlvListView.setDividerHeight(0);
        xlvListView.addHeaderView(headView);
        registerForContextMenu(xlvListView);
        movieAdapter.notifyDataSetChanged();
        // Reloading from the no-network view runs the same full load as the first start.
        noNetView.setOnReloadListaner(() -> {
            ToastUtil.showToast(getApplicationContext(), R.string.refreshing);
            loadData();
        });
        this.ivBackToTop.setOnClickListener(this);
        this.ivBack.setOnClickListener(this);
        this.xlvListView.setOnRefreshListener(this);
        this.xlvListView.setOnNetErrorClickListener(this);
        banner.setOnBannerClickListener(new AllMovieBannerClickListener(this));
        //初始化头部的RecycleView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this,
                LinearLayoutManager.HORIZONTAL, false);
        headAdapter = new MovieTypeAdapter(this);
        recyclerView.setAdapter(headAdapter);
        recyclerView.setLayoutManager(layoutManager);
        headAdapter.listener = this;
        xlvListView.setAdapter(movieAdapter);
        loadData();
    }


    /**
     * 展示loading，加载首页电影列表和头部最新电影
     */
    void loadData() {
        genreId = 0;
        // genreId is sent as text, so 0 becomes "0".
        String pageUrl = genreId + "";
        loadingView.startLoading();
        ApiRequest request = new ApiRequest("MovieTimeLine.do");
        // The first page is always requested here, whatever pageIndex holds.
        request.addParam("pageIndex", "1")
                .addParam("genreId", pageUrl);
        HttpRequests.requestString(request, new AllMovieListCallback(this));
        ApiRequest topDataQuest = new ApiRequest("MovieTopData.do");
        HttpRequests.requestString(topDataQuest, new AllMovieTopCallback(this));
    }

    /**
     * 根据页码和电影种类ID获取对应页数的电影列表
     * @param page   页码
     * @param genreId  电影种类ID
     */
    private void loadPage(int page, String genreId) {
        // Only the first page shows the full loading view; later pages load without it.
        if (page == 1) loadingView.startLoading();
        ApiRequest request = new ApiRequest("MovieTimeLine.do");
        request.addParam("pageIndex", String.valueOf(page))
                .addParam("genreId", genreId);
        HttpRequests.requestString(request, new AllMovieCallback(this, page));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_backToTop:
                xlvListView.setSelection(0);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public final void onLoadMore() {
        // Example: with pageIndex 2 and totalPages 3 this fetches page 3; on the next call 3 is
        // not below 3, so list status 1 is set and no request is sent.
        if (pageIndex < totalPages) {
            pageIndex++;
            loadPage(pageIndex, "" + genreId);
        } else {
            xlvListView.setStatus(1);
        }
    }

    @Override
    public void onLoadMoreErrorClick(View view) {
        // Retrying after a load-more error goes through onLoadMore again.
        onLoadMore();
    }

    @Override
    public final void onSelected(int position) {
        // Resets the paging and empties the list before the new genre's first page arrives, so
        // earlier movies are not mixed in with it.
        pageIndex = 1;
        movies.clear();
        checkType(position);
        headAdapter.setTypes(movieTypes);
        // position must be a valid index into movieTypes, or get throws IndexOutOfBoundsException.
        genreId = movieTypes.get(position).id;
        loadPage(pageIndex, genreId + "");
    }

    /**
     * 标记被选中的电影种类
     * @param position 被选中的电影种类的index
     */
    final void checkType(int position) {
        // At most one type ends up checked, and a position outside the list unchecks them all.
        for (int i = 0; i < movieTypes.size(); i++) {
            if (i == position) {
                movieTypes.get(i).isChecked = true;
            } else {
                movieTypes.get(i).isChecked = false;
            }
        }
        headAdapter.notifyDataSetChanged();
    }

    /**
     * 头部数据和电影列表都拿到后，填充轮播图、种类列表和电影列表
     */
    void showData(MovieTopDataBean topDataBean, AllMovieListBean listBean) {
        // If either result is null nothing on screen changes, so a single reply leaves the loading
        // view running.
        if (topDataBean != null && listBean != null) {
            if (loadingView.isShown()) {
                loadingView.stopLoading();
            }
            if (noNetView.isShown()) {
                noNetView.setVisibility(View.GONE);
            }
            for (CarouselBean carousel : topDataBean.carousel) {
                if (carousel != null && carousel.resourceImg != null) {
                    bannerUrls.add(carousel.resourceImg);
                }
            }
            banner.setImgUrls(bannerUrls);
            movieTypes.clear();
            movieTypes.addAll(topDataBean.movieType);
            headAdapter.setTypes(movieTypes);
            // After every full load, the first type is the one marked as selected.
            checkType(0);
            movieAdapter.notifyDataSetChanged();
            pageBean = listBean.page;
            pageCount = pageBean.pageCount;
            totalPages = pageBean.totalPage;
            // Paging state comes from the server reply, so its totalPage limits how far onLoadMore
            // may go.
            pageIndex = pageBean.pageIndex;
            movies.addAll(listBean.movieData);
            movieAdapter.setMovies(movies);
            // The list status follows the count: 0 movies give status 2, exactly 1 gives 5, and 2
            // or more give 4.
            if (movies.size() > 0) {
                if (movies.size() < 2) {
                    xlvListView.setStatus(5);
                } else {
                    xlvListView.setStatus(4);
                }
            } else {
                xlvListView.setStatus(2);
            }
        }
    }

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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
