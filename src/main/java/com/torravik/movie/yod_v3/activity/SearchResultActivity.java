/*
 * Shows the search results for a keyword taken from the launching intent. processLogic adds the
 * tag chips, sets which sections are visible for the keyword, and sends one search request whose
 * reply goes to searchCallback. The static show helpers take the activity as a parameter and fill
 * its fields and adapters from a SearchMvListVo; for ordinary keywords showCarousel reads mvItems,
 * so showMovieGrid has to run before it. The page switches between a scrolling list and a card
 * carousel through carouselExpanded, and onCarouselEvent rewrites the title overlay from
 * searchResult each time a card settles. Purchase rows keep product ids in view tags, which
 * onClick copies into prodChargeId before openChargeActivity either sends the user to login or
 * opens MovieWeekActivity.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.adapter.CarouselAdapter;
import com.torravik.movie.yod_v3.adapter.FilmRecommendAdapter;
import com.torravik.movie.yod_v3.adapter.MvGridAdapter;
import com.torravik.movie.yod_v3.parser.SearchParams;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.view.FlowLayout;
import com.torravik.movie.yod_v3.view.HorizontalListView;
import com.torravik.movie.yod_v3.view.MyGridView;
import com.torravik.movie.yod_v3.view.ScrollViewExtend;
import com.torravik.movie.yod_v3.vo.ArtistDetailVo;
import com.torravik.movie.yod_v3.vo.BaseMovieInfo;
import com.torravik.movie.yod_v3.vo.ChargesVo;
import com.torravik.movie.yod_v3.vo.FilmArtistWordRecommend;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.RecommendVo;
import com.torravik.movie.yod_v3.vo.SearchMvListVo;
import com.torravik.movie.yod_v3.widget.CarouselLayout;
import com.torravik.movie.yod_v3.widget.CarouselListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the click listener for every tappable view registered in setListener and the
 * carousel's scroll listener registered in showCarousel, so onClick branches on the view id and
 * onCarouselEvent branches on its arguments.
 */
public class SearchResultActivity extends BaseActivity implements View.OnClickListener, CarouselListener {
    TextView titleText;//活动标题
    private ImageView backButton;//返回按钮
    private TextView sectionTitle;
    private RelativeLayout hotMovieEntry;
    private RelativeLayout downloadLayout;
    private RelativeLayout couponLayout;
    private RelativeLayout payLayout;
    MyGridView mvGrid;
    private TextView pageCounter;//当前页码，共几页

    /**
     * Read from the intent extra "content" in processLogic, and compared with equals throughout,
     * so it must be non-null once that has run. "免费" and "优惠" select the free package as the data
     * source, "最热" leaves the overlay and carousel empty, and any other value uses moviesList.
     */
    String keyword;
    private String sortType;
    /** 搜索结果数据 */
    SearchMvListVo searchResult;
    LinearLayout freeLayout;
    LinearLayout priceLayout;

    HorizontalListView hotList;
    HorizontalListView freeList;
    HorizontalListView limitList;
    HorizontalListView weeklyList;
    /**
     * Each show helper replaces this field, so afterwards it holds only the adapter built last;
     * each horizontal list still keeps its own adapter through setAdapter.
     */
    FilmRecommendAdapter recommendAdapter;

    LinearLayout chargeLayout1;
    LinearLayout chargeLayout2;
    TextView chargeTitle1;
    TextView chargeTitle2;
    TextView chargeTitle3;
    LinearLayout chargeLayout3;
    LinearLayout weeklyChargeLayout1;
    LinearLayout buyCouponLayout;
    LinearLayout buyPointLayout;

    // 影片荐购实例
    TextView freeTitle;
    TextView freeSubtitle;
    TextView limitTitle;
    TextView limitSubtitle;
    TextView limitDescription;
    TextView weeklyTitle;
    TextView weeklyDescription;

    TextView memberText;
    TextView singleBuyText;
    TextView scoreText;
    /**
     * Assigned from a view tag in onClick immediately before openChargeActivity, which puts it
     * into the purchase intent.
     */
    private String prodChargeId;

    // 荐购数据
    List<ArtistDetailVo.MvdataItem> mvItems;
    List<FilmArtistWordRecommend> freeRecommends;
    ArrayList<FilmArtistWordRecommend> hotMvRecommends;
    ArrayList<FilmArtistWordRecommend> weeklyRecommends;
    ArrayList<FilmArtistWordRecommend> limitRecommends;


    private ImageView toggleIcon;//轮播和列表切换按钮
    ScrollViewExtend scrollView;//列表视图
    CarouselLayout carousel;//轮播控件
    RelativeLayout carouselContainer;//轮播容器
    TextView movieTitle;//中文片名
    TextView enTitle;//英文片名
    TextView genreText;//流派
    TextView scoreInfoText;//豆瓣/IMDB评分
    private ImageView infoIcon;
    TextView myScore;//我的评分

    /**
     * showCarousel appends to this list without clearing it, so a second call adds the same cards
     * again; its size is the total shown in the page counter.
     */
    ArrayList<BaseMovieInfo> carouselItems = new ArrayList<>();//轮播项的数据
    private LinearLayout discoverEntry;
    CarouselAdapter carouselAdapter;
    MvGridAdapter mvGridAdapter;
    private LinearLayout headerLayout;
    LinearLayout footerLayout;
    /**
     * Holds the page number exactly as parsed from the carousel callback, without the modulo 6
     * reduction applied to the counter text; it indexes the movie lists and appears in the click
     * toast.
     */
    private int currentPage;//轮播当前页面
    /**
     * True while the list is shown and the carousel hidden, false while the carousel is shown;
     * onClick flips it on each toggle tap.
     */
    boolean carouselExpanded = false;
    private FlowLayout tagFlowLayout;

    /**
     * Created once with this activity and handed to getDataFromServer in processLogic as the
     * receiver of the search response.
     */
    private ResultCallback<SearchMvListVo> searchCallback = new SearchMvCallback(this);

    // 搜索结果影片列表
    static void showMovieGrid(SearchResultActivity activity, SearchMvListVo vo) {
        // Copies each search movie into an MvdataItem, with its title, id, card image and its list
        // image as the poster, stores the result in mvItems and binds a new MvGridAdapter to the
        // grid. An empty moviesList gives an empty grid.
        List<RecommendVo.ShowmvsItem> moviesList = vo.moviesList;
        activity.mvItems = new ArrayList<>();
        for (int i = 0; i < moviesList.size(); i++) {
            ArtistDetailVo.MvdataItem item = new ArtistDetailVo.MvdataItem();
            item.cnTitle = moviesList.get(i).cnTitle;
            item.mvId = moviesList.get(i).mvId;
            item.posterImg = moviesList.get(i).listImg;
            item.cardImg = moviesList.get(i).cardImg;
            activity.mvItems.add(item);
        }
        activity.mvGridAdapter = new MvGridAdapter(activity.mvItems, activity, 2);
        activity.mvGrid.setAdapter(activity.mvGridAdapter);
    }

    // 热播影片
    static void showHotMovies(SearchResultActivity activity, SearchMvListVo vo) {
        // Turns each hot movie into a FilmArtistWordRecommend with an empty first field, the
        // title, the list image and the id as a string, and binds the result to hotList.
        List<RecommendVo.ShowmvsItem> hotMvList = vo.hotMvList;
        activity.hotMvRecommends = new ArrayList<>();
        for (int i = 0; i < hotMvList.size(); i++) {
            RecommendVo.ShowmvsItem item = hotMvList.get(i);
            FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", item.cnTitle, item.listImg,
                    String.valueOf(item.mvId));
            activity.hotMvRecommends.add(recommend);
        }
        // Overwrites the shared adapter field; hotList keeps its own reference through setAdapter.
        activity.recommendAdapter = new FilmRecommendAdapter(activity, activity.hotMvRecommends);
        activity.hotList.setAdapter(activity.recommendAdapter);
    }

    // 限时免费
    static void showFreePackage(SearchResultActivity activity, SearchMvListVo vo) {
        // Fills the free-package header and its horizontal list, using list images like the hot
        // list does; vo.freepackage must be present, since its fields are read without a check.
        SearchMvListVo.Freepackage freepackage = vo.freepackage;
        activity.freeTitle.setText(freepackage.title);
        activity.freeSubtitle.setText(freepackage.subtitle);
        activity.freeRecommends = new ArrayList<>();
        List<RecommendVo.ShowmvsItem> moviesList = freepackage.moviesList;
        for (int i = 0; i < moviesList.size(); i++) {
            RecommendVo.ShowmvsItem item = moviesList.get(i);
            FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", item.cnTitle, item.listImg,
                    "" + item.mvId);
            activity.freeRecommends.add(recommend);
        }
        activity.recommendAdapter = new FilmRecommendAdapter(activity, activity.freeRecommends);
        activity.freeList.setAdapter(activity.recommendAdapter);
    }

    // 限时特价，最多三个购买项
    static void showLimitPackage(SearchResultActivity activity, SearchMvListVo vo) {
        // Fills the limited-offer section: header texts, up to three purchase rows and a movie
        // list that uses poster images rather than list images. The counter i starts at 0 and
        // serves only the movie loop.
        int i = 0;
        SearchMvListVo.Limitpackage limitpackage = vo.limitpackage;
        activity.limitTitle.setText(limitpackage.title);
        activity.limitSubtitle.setText(limitpackage.subtitle);
        activity.limitDescription.setText(limitpackage.description);
        // Only an empty description hides the view; a non-empty one leaves the visibility set by
        // the layout or by an earlier call.
        if (limitpackage.description.equals("")) {
            activity.limitDescription.setVisibility(View.GONE);
        }
        List<ChargesVo> chargesList = limitpackage.chargesList;
        // Each charge entry sets the row text and stores its productid, boxed as an Integer, in
        // the tag that onClick later reads back. For example, two charges show rows 1 and 2 and
        // hide row 3, and chargeTitle3 keeps any old tag. A null list, an empty list or more than
        // three charges leaves all row visibility unchanged.
        if (chargesList != null) {
            switch (chargesList.size()) {
                case 1:
                    activity.chargeLayout1.setVisibility(View.VISIBLE);
                    activity.chargeLayout2.setVisibility(View.GONE);
                    activity.chargeLayout3.setVisibility(View.GONE);
                    activity.chargeTitle1.setText(chargesList.get(0).title);
                    activity.chargeTitle1.setTag(Integer.valueOf(chargesList.get(0).productid));
                    break;
                case 2:
                    activity.chargeLayout1.setVisibility(View.VISIBLE);
                    activity.chargeLayout2.setVisibility(View.VISIBLE);
                    activity.chargeLayout3.setVisibility(View.GONE);
                    activity.chargeTitle1.setText(chargesList.get(0).title);
                    activity.chargeTitle1.setTag(Integer.valueOf(chargesList.get(0).productid));
                    activity.chargeTitle2.setText(chargesList.get(1).title);
                    activity.chargeTitle2.setTag(Integer.valueOf(chargesList.get(1).productid));
                    break;
                case 3:
                    activity.chargeLayout1.setVisibility(View.VISIBLE);
                    activity.chargeLayout2.setVisibility(View.VISIBLE);
                    activity.chargeLayout3.setVisibility(View.VISIBLE);
                    activity.chargeTitle1.setText(chargesList.get(0).title);
                    activity.chargeTitle1.setTag(Integer.valueOf(chargesList.get(0).productid));
                    activity.chargeTitle2.setText(chargesList.get(1).title);
                    activity.chargeTitle2.setTag(Integer.valueOf(chargesList.get(1).productid));
                    activity.chargeTitle3.setText(chargesList.get(2).title);
                    activity.chargeTitle3.setTag(Integer.valueOf(chargesList.get(2).productid));
                    break;
                default:
                    break;
            }
        }
        // The limit list is rebuilt from scratch on each call, so repeated calls do not add
        // duplicate movies.
        activity.limitRecommends = new ArrayList<>();
        List<RecommendVo.ShowmvsItem> moviesList = limitpackage.moviesList;
        for (; i < moviesList.size(); i++) {
            RecommendVo.ShowmvsItem item = moviesList.get(i);
            FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", item.cnTitle, item.posterImg,
                    String.valueOf(item.mvId));
            activity.limitRecommends.add(recommend);
        }
        activity.recommendAdapter = new FilmRecommendAdapter(activity, activity.limitRecommends);
        activity.limitList.setAdapter(activity.recommendAdapter);
    }

    // 每周佳片，最多三个购买项
    static void showWeeklyMovies(SearchResultActivity activity, SearchMvListVo vo) {
        // Fills the weekly section from vo.weeklymv. Charge 0 goes to memberText and
        // weeklyChargeLayout1, charge 1 to scoreText and buyCouponLayout, and charge 2 to
        // singleBuyText and buyPointLayout; onClick reads the tags with the same pairing.
        int i = 0;
        List<RecommendVo.ShowmvsItem> moviesList = vo.weeklymv.moviesList;
        List<ChargesVo> chargeslist = vo.weeklymv.chargeslist;
        activity.weeklyTitle.setText(vo.weeklymv.title);
        activity.weeklyDescription.setText(vo.weeklymv.description);
        // Unlike the limited-offer section, an empty list hides all three rows here. A null list
        // or more than three entries leaves the visibility as it was.
        if (chargeslist != null) {
            switch (chargeslist.size()) {
                case 0:
                    activity.weeklyChargeLayout1.setVisibility(View.GONE);
                    activity.buyCouponLayout.setVisibility(View.GONE);
                    activity.buyPointLayout.setVisibility(View.GONE);
                    break;
                case 1:
                    activity.memberText.setText(chargeslist.get(0).title);
                    activity.memberText.setTag(Integer.valueOf(chargeslist.get(0).productid));
                    activity.weeklyChargeLayout1.setVisibility(View.VISIBLE);
                    activity.buyCouponLayout.setVisibility(View.GONE);
                    activity.buyPointLayout.setVisibility(View.GONE);
                    break;
                case 2:
                    activity.memberText.setText(chargeslist.get(0).title);
                    activity.memberText.setTag(Integer.valueOf(chargeslist.get(0).productid));
                    activity.scoreText.setText(chargeslist.get(1).title);
                    activity.scoreText.setTag(Integer.valueOf(chargeslist.get(1).productid));
                    activity.weeklyChargeLayout1.setVisibility(View.VISIBLE);
                    activity.buyCouponLayout.setVisibility(View.VISIBLE);
                    activity.buyPointLayout.setVisibility(View.GONE);
                    break;
                case 3:
                    activity.memberText.setText(chargeslist.get(0).title);
                    activity.memberText.setTag(Integer.valueOf(chargeslist.get(0).productid));
                    activity.scoreText.setText(chargeslist.get(1).title);
                    activity.scoreText.setTag(Integer.valueOf(chargeslist.get(1).productid));
                    activity.singleBuyText.setText(chargeslist.get(2).title);
                    activity.singleBuyText.setTag(Integer.valueOf(chargeslist.get(2).productid));
                    activity.weeklyChargeLayout1.setVisibility(View.VISIBLE);
                    activity.buyCouponLayout.setVisibility(View.VISIBLE);
                    activity.buyPointLayout.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
        // Weekly movies use poster images and go into their own adapter on weeklyList.
        activity.weeklyRecommends = new ArrayList<>();
        for (; i < moviesList.size(); i++) {
            RecommendVo.ShowmvsItem item = moviesList.get(i);
            FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", item.cnTitle, item.posterImg,
                    String.valueOf(item.mvId));
            activity.weeklyRecommends.add(recommend);
        }
        activity.recommendAdapter = new FilmRecommendAdapter(activity, activity.weeklyRecommends);
        activity.weeklyList.setAdapter(activity.recommendAdapter);
    }

    // 轮播首个影片的信息
    static void showFirstMovieInfo(SearchResultActivity activity, SearchMvListVo vo) {
        // Fills the overlay with the first movie: from the free package for "免费"/"优惠", which then
        // needs at least one movie there, or from moviesList only when that list is non-empty, and
        // nothing for "最热". A myscore of "0.0" counts as unrated. For example, scores 8.1 and 7.9
        // with myscore "0.0" give "豆瓣8.1 / IMDB7.9 / 我要评分" and an empty myScore, while myscore
        // "7.0" gives the same text ending in " / " and myScore "7.0".
        if (activity.keyword.equals("免费") || activity.keyword.equals("优惠")) {
            RecommendVo.ShowmvsItem item = vo.freepackage.moviesList.get(0);
            activity.movieTitle.setText(item.cnTitle);
            activity.enTitle.setText(item.enTitle);
            activity.genreText.setText(item.genre);
            activity.scoreInfoText.setText("豆瓣" + item.beanScore + " / IMDB" + item.imdbScore +
                    (item.myscore.equals("0.0") ? " / 我要评分" : " / "));
            activity.myScore.setText(item.myscore.equals("0.0") ? "" : item.myscore);
        } else if (!activity.keyword.equals("最热")) {
            List<RecommendVo.ShowmvsItem> moviesList = vo.moviesList;
            if (moviesList != null && moviesList.size() != 0) {
                RecommendVo.ShowmvsItem item = moviesList.get(0);
                activity.movieTitle.setText(item.cnTitle);
                activity.enTitle.setText(item.enTitle);
                activity.genreText.setText(item.genre);
                activity.scoreInfoText.setText("豆瓣" + item.beanScore + " / IMDB" + item.imdbScore +
                        (item.myscore.equals("0.0") ? " / 我要评分" : " / "));
                activity.myScore.setText(item.myscore.equals("0.0") ? "" : item.myscore);
            }
        }
    }

    // 填充轮播数据，先按轮播方式排列，再切回列表显示
    static void showCarousel(SearchResultActivity activity, SearchMvListVo vo) {
        // Builds one card per movie with only the title and card image set and the other three
        // fields empty. The cards come from the free package for "免费"/"优惠" and from mvItems for
        // other keywords other than "最热", which adds none.
        if (activity.keyword.equals("免费") || activity.keyword.equals("优惠")) {
            List<RecommendVo.ShowmvsItem> moviesList = vo.freepackage.moviesList;
            for (int i = 0; i < moviesList.size(); i++) {
                BaseMovieInfo info = new BaseMovieInfo(moviesList.get(i).cnTitle, "", "", "", moviesList.get(i).cardImg);
                activity.carouselItems.add(info);
            }
        } else if (!activity.keyword.equals("最热")) {
            for (int i = 0; i < activity.mvItems.size(); i++) {
                BaseMovieInfo info = new BaseMovieInfo(activity.mvItems.get(i).cnTitle, "", "", "",
                        activity.mvItems.get(i).cardImg);
                activity.carouselItems.add(info);
            }
        }
        // The cards are laid out and shifted to offset 0 while the carousel container is made
        // visible just below.
        activity.carouselAdapter = new CarouselAdapter(activity, activity.carouselItems);
        activity.carousel.setAdapter(activity.carouselAdapter);
        activity.carousel.layoutCards();
        activity.carousel.shiftCards(0.0F);
        // The visibility is switched to the carousel and straight back, so the final state is list
        // visible, carousel hidden and carouselExpanded true. The first tap on the toggle
        // therefore shows the carousel.
        activity.scrollView.setVisibility(View.GONE);
        activity.carouselContainer.setVisibility(View.VISIBLE);
        activity.carousel.setScrollListener(activity);
        activity.carouselExpanded = false;
        activity.scrollView.setVisibility(View.VISIBLE);
        if (activity.carouselContainer != null) {
            activity.carouselContainer.setVisibility(View.GONE);
        }
        activity.carouselExpanded = true;
        // Places the title overlay relative to the carousel's hit rectangle. For example, with a
        // rect of (100,200,980,1000) on a 1080-pixel-wide screen, the margins are left 140, top
        // 600+80=680 and right 1080-980+20=120. Nothing changes while hitRect is null.
        Rect hitRect = activity.carousel.hitRect;
        if (hitRect != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) activity.movieTitle.getLayoutParams();
            layoutParams.setMargins(hitRect.left + 40, hitRect.centerY() + hitRect.height() / 10,
                    ScreenUtil.getScreenWidth(activity) - hitRect.right + 20, 0);
            activity.movieTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onResume() {
        // Umeng page tracking; the page name has to match the one passed to onPageEnd in onPause
        // for the visit to be recorded as one page.
        super.onResume();
        MobclickAgent.onPageStart("SearchResultActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Closes the page session opened in onResume under the same page name.
        super.onPause();
        MobclickAgent.onPageEnd("SearchResultActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void loadViewLayout() {
        // 搜索结果页面
        setContentView(2130903352);
    }

    @Override
    protected void findViewById() {
        // 影片荐购
        freeTitle = (TextView) findViewById(R.id.freeTitle);
        // Every field used by the show helpers and the click handlers is looked up in this method,
        // so they depend on it having run; otherwise those fields stay null.
        freeSubtitle = (TextView) findViewById(R.id.freeSubtitle);

        limitTitle = (TextView) findViewById(R.id.limitTitle);
        limitSubtitle = (TextView) findViewById(R.id.limitSubtitle);
        limitDescription = (TextView) findViewById(R.id.limitDescription);
        weeklyTitle = (TextView) findViewById(R.id.weeklyTitle);
        weeklyDescription = (TextView) findViewById(R.id.weeklyDescription);

        chargeTitle1 = (TextView) findViewById(R.id.chargeTitle1);
        chargeTitle2 = (TextView) findViewById(R.id.chargeTitle2);
        chargeTitle3 = (TextView) findViewById(R.id.chargeTitle3);

        memberText = (TextView) findViewById(R.id.memberText);
        scoreText = (TextView) findViewById(R.id.scoreText);
        singleBuyText = (TextView) findViewById(R.id.singleBuyText);


        sectionTitle = (TextView) findViewById(R.id.sectionTitle);
        hotMovieEntry = (RelativeLayout) findViewById(R.id.hotMovieEntry);
        downloadLayout = (RelativeLayout) findViewById(R.id.downloadLayout);
        priceLayout = (LinearLayout) findViewById(R.id.priceLayout);
        freeLayout = (LinearLayout) findViewById(R.id.freeLayout);
        couponLayout = (RelativeLayout) findViewById(R.id.couponLayout);
        payLayout = (RelativeLayout) findViewById(R.id.payLayout);

        chargeLayout1 = (LinearLayout) findViewById(R.id.chargeLayout1);
        chargeLayout2 = (LinearLayout) findViewById(R.id.chargeLayout2);
        chargeLayout3 = (LinearLayout) findViewById(R.id.chargeLayout3);
        weeklyChargeLayout1 = (LinearLayout) findViewById(R.id.weeklyChargeLayout1);
        buyCouponLayout = (LinearLayout) findViewById(R.id.buyCouponLayout);
        buyPointLayout = (LinearLayout) findViewById(R.id.buyPointLayout);

        footerLayout = (LinearLayout) findViewById(R.id.footerLayout);
        headerLayout = (LinearLayout) findViewById(R.id.headerLayout);

        hotList = (HorizontalListView) findViewById(R.id.hotList);
        freeList = (HorizontalListView) findViewById(R.id.freeList);
        limitList = (HorizontalListView) findViewById(R.id.limitList);
        weeklyList = (HorizontalListView) findViewById(R.id.weeklyList);
        // The second section title is hidden for every keyword.
        findViewById(R.id.sectionTitle2).setVisibility(View.GONE);

        // 按一屏3.5个海报的宽度和海报宽高比计算横向列表的高度
        int availableHeight = ScreenUtil.getScreenWidth(this) - ScreenUtil.dipToPx(this, 10.0F) -
                ScreenUtil.dipToPx(this, 5.0F) * 3;
        // For example, on a 1080-pixel screen where 10dp is 30px and 5dp is 15px, the available
        // width is 1080-30-45=1005, and 1005/3.5 = 287.14 rounds to 287. The integer step
        // 287*281/192 = 80647/192 then truncates to 420 pixels, and all four horizontal lists get
        // that height.
        int rowHeight = Math.round((float) (availableHeight / 3.5));
        rowHeight = rowHeight * 281 / 192;
        hotList.getLayoutParams().height = rowHeight;
        freeList.getLayoutParams().height = rowHeight;
        limitList.getLayoutParams().height = rowHeight;
        weeklyList.getLayoutParams().height = rowHeight;

        hotList.setEdgeMargin(3);
        freeList.setEdgeMargin(3);
        limitList.setEdgeMargin(3);
        weeklyList.setEdgeMargin(3);

        titleText = (TextView) findViewById(R.id.title);
        mvGrid = (MyGridView) findViewById(R.id.mvgrid1);
        backButton = (ImageView) findViewById(R.id.backButton);
        discoverEntry = (LinearLayout) findViewById(R.id.searchEntryButton);
        tagFlowLayout = (FlowLayout) findViewById(R.id.tagFlowLayout);
        scrollView = (ScrollViewExtend) findViewById(R.id.scrollView);
        carousel = (CarouselLayout) findViewById(R.id.carousel);
        toggleIcon = (ImageView) findViewById(R.id.ivKadian);
        mvGrid.setFocusable(false);
        mvGrid.setFocusableInTouchMode(false);

        carouselContainer = (RelativeLayout) findViewById(R.id.carouselContainer);
        movieTitle = (TextView) findViewById(R.id.movie_title);
        enTitle = (TextView) findViewById(R.id.tv_en_title);
        genreText = (TextView) findViewById(R.id.genre_text);
        pageCounter = (TextView) findViewById(R.id.tv_MovieCount);
        infoIcon = (ImageView) findViewById(R.id.ivJiantou);
        myScore = (TextView) findViewById(R.id.tv_myScore);
        scoreInfoText = (TextView) findViewById(R.id.score_info_text);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) movieTitle.getLayoutParams();
        // hitRect may still be null before the carousel is laid out, and then the layout's own
        // margins stay in place. This placement uses height/4, and showCarousel later applies
        // height/10 once the rect exists.
        Rect hitRect = carousel.hitRect;
        if (hitRect != null){
            layoutParams.setMargins(hitRect.left + 40, hitRect.centerY() + hitRect.height() / 4,
                    ScreenUtil.getScreenWidth(this) - hitRect.right + 20, 0);
            movieTitle.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void setListener() {
        // The ids registered here are the cases handled in onClick. Each item listener is a
        // separate class given this activity, one per grid or list.
        chargeLayout1.setOnClickListener(this);
        chargeLayout2.setOnClickListener(this);
        chargeLayout3.setOnClickListener(this);
        weeklyChargeLayout1.setOnClickListener(this);
        buyCouponLayout.setOnClickListener(this);
        buyPointLayout.setOnClickListener(this);

        hotMovieEntry.setOnClickListener(this);
        downloadLayout.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        discoverEntry.setOnClickListener(this);
        toggleIcon.setOnClickListener(this);
        mvGrid.setOnItemClickListener(new ItemClickListener(this));
        hotList.setOnItemClickListener(new HorizontalScrollListener(this));
        freeList.setOnItemClickListener(new HorizontalScrollListener2(this));
        limitList.setOnItemClickListener(new HorizontalScrollListener3(this));
        weeklyList.setOnItemClickListener(new HorizontalScrollListener4(this));
    }

    /**
     * Ten fixed tag labels that processLogic turns into clickable chips.
     */
    String[] tagNames = new String[]{"吉布森", "考克斯", "施瓦辛格","经典", "暴力","尼古拉凯奇","警匪","特工","楚门的世界","非常嫌疑犯"};
    @Override
    protected void processLogic() {
        // Each label becomes a white TextView in the flow layout, and its ChannelClickListener
        // carries the label text.
        for (int i = 0; i < tagNames.length; i++){
            TextView textView = new TextView(this);
            textView.setTextColor(Color.parseColor("#ffffff"));
            textView.setText(tagNames[i]);
            final String s = tagNames[i];
            tagFlowLayout.addView(textView);
            textView.setOnClickListener(new ChannelClickListener(this, s));
        }

        // 获取搜索关键字
        keyword = getIntent().getStringExtra("content");
        // sortType is forwarded unchanged as the orderType request parameter, even when the extra
        // is absent.
        sortType = getIntent().getStringExtra("sortType");
        titleText.setText(keyword);
        // Free and discount keywords show the free section and hide the price section and the hot
        // section. "最热" shows the free section but disables the toggle and sets a fixed icon, so
        // that page stays in list mode.
        if (keyword.equals("免费") || keyword.equals("优惠")){
            priceLayout.setVisibility(View.GONE);
            freeLayout.setVisibility(View.VISIBLE);
            sectionTitle.setVisibility(View.GONE);
            hotMovieEntry.setVisibility(View.GONE);
            hotList.setVisibility(View.GONE);
        }
        else if (keyword.equals("最热")){
            priceLayout.setVisibility(View.GONE);
            freeLayout.setVisibility(View.VISIBLE);
            toggleIcon.setClickable(false);
            toggleIcon.setImageResource(2130837609);
        }

        // 发送请求
        SearchParams params = new SearchParams();
        // Only the first page is requested here (pageIndex "1", sendnum "0"). The reply is handled
        // by searchCallback, and the last argument is the loading text shown meanwhile.
        HttpRequest httpRequest = new HttpRequestImpl(this, "SearchMvListController.do", params, true, true);
        httpRequest.addParam("keywords",keyword).addParam("orderType",sortType).addParam("pageIndex","1").addParam("sendnum", "0");
        getDataFromServer(httpRequest, true, false, searchCallback, "加载中....");
    }

    @Override
    public final void onCarouselEvent(Boolean isScrolling, String s, Boolean isClicked) {
        if (isScrolling) {
            //正在滚动的时候，各种需要隐藏起来的组件
            movieTitle.setVisibility(View.GONE);
            enTitle.setVisibility(View.GONE);
            genreText.setVisibility(View.GONE);
            scoreInfoText.setVisibility(View.GONE);
            pageCounter.setVisibility(View.GONE);
            myScore.setVisibility(View.GONE);
            infoIcon.setVisibility(View.GONE);
        } else if (s.equals("isClick")) {
            LogUtil.debug("cc", "是回调的点击吗？");
            ToastUtil.show(this, "您点击了第" + currentPage + "条");
        } else {
            currentPage = Integer.parseInt(s);

            movieTitle.setVisibility(View.VISIBLE);
            enTitle.setVisibility(View.VISIBLE);
            genreText.setVisibility(View.VISIBLE);
            scoreInfoText.setVisibility(View.VISIBLE);

            pageCounter.setVisibility(View.VISIBLE);
            infoIcon.setVisibility(View.VISIBLE);
            myScore.setVisibility(View.VISIBLE);

            LogUtil.debug("cc", "page : " +s);
            // Only the counter text uses the reduced value. For example, s "7" becomes "1", so the
            // counter shows "2 / N", while currentPage stays 7.
            if ( Integer.parseInt(s)>5){s = String.valueOf(Integer.parseInt(s)%6);}
            LogUtil.debug("cc", "page% : " + s);
            if(keyword.equals("免费") || keyword.equals("优惠")){
                // The movie is picked by the unreduced currentPage, so for s "7" this reads index
                // 7 of the free-package list.
                RecommendVo.ShowmvsItem item = searchResult.freepackage.moviesList.get(currentPage);
                movieTitle.setText(item.cnTitle);
                enTitle.setText(item.enTitle);
                genreText.setText(item.genre);
                // This text uses "/" without spaces and "/我的评分" for rated movies, unlike the
                // format used in showFirstMovieInfo.
                scoreInfoText.setText("豆瓣" + item.beanScore + "/IMDB" + item.imdbScore +
                        (item.myscore.equals("0.0") ? "/我要评分" : "/我的评分"));
                myScore.setText(item.myscore.equals("0.0") ? "" : item.myscore);
                pageCounter.setText(Integer.parseInt(s)+1 +" / " + carouselItems.size());

            }
            else if(keyword.equals("最热")) {
                // 最热时不更新影片信息
            }
            else {
                RecommendVo.ShowmvsItem item = searchResult.moviesList.get(currentPage);
                movieTitle.setText(item.cnTitle);
                enTitle.setText(item.enTitle);
                genreText.setText(item.genre);
                scoreInfoText.setText("豆瓣" + item.beanScore + "/IMDB" + item.imdbScore +
                        (item.myscore.equals("0.0") ? "/我要评分" : "/我的评分"));
                myScore.setText(item.myscore.equals("0.0") ? "" : item.myscore);
                pageCounter.setText(Integer.parseInt(s)+1 +" / " + carouselItems.size());
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id. The four section entries only show a toast, and the
        // six purchase rows all set prodChargeId from their tag and call openChargeActivity.
        switch (v.getId()) {
            case R.id.searchEntryButton:
                Intent intent = new Intent(this, DiscoverSearchActivity.class);
                intent.putExtra("content", keyword);
                intent.putExtra("frompage", "SearchResultActivity");
                // The search page is started in a new task and this page is finished, so it does
                // not stay behind the new search.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;

            case R.id.backButton:
                finish();
                break;

            case R.id.ivKadian:
                // carouselAdapter is created in showCarousel, so this branch expects that method
                // to have run. notifyDataSetChanged redraws the cards as the carousel is shown
                // again.
                if (carouselExpanded) {
                    // 列表和轮播切换
                    scrollView.setVisibility(View.GONE);
                    carouselContainer.setVisibility(View.VISIBLE);
                    toggleIcon.setImageResource(2130838000);
                    carouselAdapter.notifyDataSetChanged();
                    carouselExpanded = false;
                } else {
                    scrollView.setVisibility(View.VISIBLE);
                    carouselContainer.setVisibility(View.GONE);
                    carouselExpanded = true;
                    toggleIcon.setImageResource(2130837994);
                }
                break;
            case R.id.hotMovieEntry:
                showToast("热播影片");
                break;
            case R.id.downloadLayout:
                showToast("限时免费");
                break;
            case R.id.couponLayout:
                showToast("限时特价");
                break;
            case R.id.payLayout:
                showToast("每周佳片");
                break;
            case R.id.chargeLayout1:
                // The tag is turned into a string by concatenation, so a row that was never tagged
                // produces the string "null".
                prodChargeId = chargeTitle1.getTag()+"";
                openChargeActivity();
                break;
            case R.id.chargeLayout2:
                prodChargeId = chargeTitle2.getTag()+"";
                openChargeActivity();
                break;
            case R.id.chargeLayout3:
                prodChargeId = chargeTitle3.getTag()+"";
                openChargeActivity();
                break;
            case R.id.weeklyChargeLayout1:
                prodChargeId = memberText.getTag()+"";
                openChargeActivity();
                break;
            case R.id.buyCouponLayout:
                prodChargeId = scoreText.getTag()+"";
                openChargeActivity();
                break;
            case R.id.buyPointLayout:
                prodChargeId = singleBuyText.getTag()+"";
                openChargeActivity();
                break;
            default:
        }
    }


    /**
     * A user id of "0" sends the user to the login flow instead of the purchase page. Otherwise
     * MovieWeekActivity is opened with type "vip" and the product id chosen in onClick.
     */
    private void openChargeActivity() {
        if(UserUtil.getUserId(this).equals("0")){
            ScreenUtil.toLogin(this);
        }else{
            Intent intentToBuy = new Intent(SearchResultActivity.this, MovieWeekActivity.class);
            intentToBuy.putExtra("type", "vip");
            intentToBuy.putExtra("prodChargeId", prodChargeId);
            startActivity(intentToBuy);
        }
    }

}
