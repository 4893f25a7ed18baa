/*
 * Fills the footer shown under a movie search with recommendation rows and paid-package options,
 * all taken from one SearchMvListVo. showSearchResult decides from the number of results whether
 * the sections appear, then calls bindHot, bindFree, bindLimit and bindWeekly, each turning
 * ShowmvsItem entries into a FilmArtistWordRecommend list behind a new FilmRecommendAdapter. The
 * binders also store each package's product ids in the tags of the price TextViews; onClick reads
 * the tapped option's tag into selectedProductId, and navigateToPayment uses it to open
 * MovieWeekActivity or a login prompt. Row taps go to separate listener objects that receive this
 * view.
 */
package com.torravik.movie.yod_v3.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.adapter.FilmRecommendAdapter;
import com.torravik.movie.yod_v3.activity.MovieWeekActivity;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.ChargesVo;
import com.torravik.movie.yod_v3.vo.FilmArtistWordRecommend;
import com.torravik.movie.yod_v3.vo.RecommendVo.ShowmvsItem;
import com.torravik.movie.yod_v3.vo.SearchMvListVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DiscoverFootView extends LinearLayout implements View.OnClickListener {

    /**
     * Each bind call replaces these with new lists, which are handed to the row adapters.
     */
    ArrayList<FilmArtistWordRecommend> hotMovies;
    ArrayList<FilmArtistWordRecommend> limitMovies;
    ArrayList<FilmArtistWordRecommend> weeklyMovies;
    List<FilmArtistWordRecommend> freeMovies;
    private HorizontalListView hotList;
    private HorizontalListView limitList;
    private HorizontalListView weeklyList;
    private HorizontalListView freeList;
    /**
     * One field shared by all four binders; after showSearchResult it refers to the last adapter
     * assigned, which is the weekly row's when that row binds.
     */
    private FilmRecommendAdapter adapter;

    Context context;

    private TextView noticeText;
    private TextView noticeView;
    private RelativeLayout hotContainer;
    private RelativeLayout freeContainer;
    private RelativeLayout limitContainer;
    private RelativeLayout weeklyContainer;
    private LinearLayout weeklyChargeLayout;
    private LinearLayout hotHeader;
    private LinearLayout sectionLayout;
    private LinearLayout limitPayOption1;
    private LinearLayout limitPayOption2;
    private LinearLayout limitPayOption3;
    private LinearLayout weeklyPayOption1;
    private LinearLayout weeklyPayOption2;
    private LinearLayout weeklyPayOption3;
    private LinearLayout mainSectionLayout;
    private TextView limitPriceText1;
    private TextView limitPriceText2;
    private TextView limitPriceText3;
    private TextView weeklyPriceText1;
    private TextView weeklyPriceText2;
    private TextView weeklyPriceText3;
    private LinearLayout footerLayout;
    private TextView freeTitle;
    private TextView freeSubtitle;
    private TextView limitTitle;
    private TextView limitSubtitle;
    private TextView limitDescription;
    private TextView weeklyDescription;
    private TextView weeklyTitle;
    private TextView titleView;
    private RelativeLayout hiddenContainer;
    /**
     * Written by onClick from a price tag and read by navigateToPayment, so it holds the option
     * tapped most recently while a network was available.
     */
    private String selectedProductId;

    /**
     * This is the class's only constructor, so the view needs an AttributeSet, as XML inflation
     * provides. Inflating with attachToRoot true makes the layout's views children of this
     * LinearLayout, so findViewById works right away.
     */
    public DiscoverFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.fragment_search_footer, this, true);
        this.context = context;
        hotList = (HorizontalListView) findViewById(R.id.horizontal_hot_list);
        freeList = (HorizontalListView) findViewById(R.id.horizontal_free_list);
        limitList = (HorizontalListView) findViewById(R.id.horizontal_limit_list);
        weeklyList = (HorizontalListView) findViewById(R.id.horizontal_weekly_list);

        hotList.setEdgeMargin(2);
        freeList.setEdgeMargin(2);
        limitList.setEdgeMargin(2);
        weeklyList.setEdgeMargin(2);
        titleView = (TextView) findViewById(R.id.text_title);
        noticeText = (TextView) findViewById(R.id.text_no_result);
        noticeView = (TextView) findViewById(R.id.text_notice);
        hotContainer = (RelativeLayout) findViewById(R.id.layout_hot);
        hiddenContainer = (RelativeLayout) findViewById(R.id.container_bottom);
        freeContainer = (RelativeLayout) findViewById(R.id.container_free);
        hotHeader = (LinearLayout) findViewById(R.id.header_hot);
        sectionLayout = (LinearLayout) findViewById(R.id.layout_section);
        limitContainer = (RelativeLayout) findViewById(R.id.container_limit);
        weeklyContainer = (RelativeLayout) findViewById(R.id.container_weekly);
        weeklyChargeLayout = (LinearLayout) findViewById(R.id.layout_weekly_charge);

        limitPayOption1 = (LinearLayout) findViewById(R.id.layout_limit_option1);
        limitPayOption2 = (LinearLayout) findViewById(R.id.layout_limit_option2);
        limitPayOption3 = (LinearLayout) findViewById(R.id.layout_limit_option3);
        weeklyPayOption1 = (LinearLayout) findViewById(R.id.layout_weekly_option1);
        weeklyPayOption2 = (LinearLayout) findViewById(R.id.layout_weekly_option2);
        weeklyPayOption3 = (LinearLayout) findViewById(R.id.layout_weekly_option3);
        mainSectionLayout = (LinearLayout) findViewById(R.id.layout_section_main);
        limitPriceText1 = (TextView) findViewById(R.id.text_price_limit_1);
        limitPriceText2 = (TextView) findViewById(R.id.text_price_limit_2);
        limitPriceText3 = (TextView) findViewById(R.id.text_price_limit_3);
        weeklyPriceText1 = (TextView) findViewById(R.id.text_price_weekly_1);
        weeklyPriceText2 = (TextView) findViewById(R.id.text_price_weekly_2);
        weeklyPriceText3 = (TextView) findViewById(R.id.text_price_weekly_3);
        footerLayout = (LinearLayout) findViewById(R.id.layout_header);
        freeTitle = (TextView) findViewById(R.id.text_free_title);
        freeSubtitle = (TextView) findViewById(R.id.text_free_subtitle);
        limitTitle = (TextView) findViewById(R.id.text_limit_title);
        limitSubtitle = (TextView) findViewById(R.id.text_limit_subtitle);
        limitDescription = (TextView) findViewById(R.id.text_limit_description);
        weeklyTitle = (TextView) findViewById(R.id.text_weekly_title);
        weeklyDescription = (TextView) findViewById(R.id.text_weekly_description);

        // The bottom container starts hidden, and nothing in this class shows it again.
        hiddenContainer.setVisibility(GONE);
        // All six price options share onClick, which tells them apart by view id; each row instead
        // gets its own item listener.
        limitPayOption1.setOnClickListener(this);
        limitPayOption2.setOnClickListener(this);
        limitPayOption3.setOnClickListener(this);
        weeklyPayOption1.setOnClickListener(this);
        weeklyPayOption2.setOnClickListener(this);
        weeklyPayOption3.setOnClickListener(this);
        hotList.setOnItemClickListener(new HotListListener(this));
        freeList.setOnItemClickListener(new FreeListListener(this));
        limitList.setOnItemClickListener(new LimitListListener(this));
        weeklyList.setOnItemClickListener(new WeeklyListListener(this));
    }

    /**
     * A null result or a null movie list returns without touching any view, so whatever an earlier
     * call showed stays on screen.
     */
    public void showSearchResult(SearchMvListVo tempResultVo) {
        if (tempResultVo == null || tempResultVo.moviesList == null) {
            return;
        }
        // With 12 or more results both section layouts are hidden and nothing is rebound; for
        // example, 12 results hide them, while 11 show them with the unrelated-content notice.
        if (tempResultVo.moviesList != null && tempResultVo.moviesList.size() >= 12) {
            sectionLayout.setVisibility(GONE);
            mainSectionLayout.setVisibility(GONE);
        } else {
            // Both remaining branches bind the same four sections in the same order; they differ
            // only in whether noticeView is shown and which message noticeText carries, with zero
            // results getting the no-match text.
            if (tempResultVo.moviesList == null || tempResultVo.moviesList.size() == 0) {
                noticeView.setVisibility(GONE);
                noticeText.setText("无相关影片，建议尝试其他分类");
                sectionLayout.setVisibility(VISIBLE);
                // The hot views are made visible before bindHot, because bindHot hides them on an
                // empty list and never shows them itself.
                hotContainer.setVisibility(VISIBLE);
                hotList.setVisibility(VISIBLE);
                mainSectionLayout.setVisibility(VISIBLE);
                bindHot(tempResultVo);
                bindFree(tempResultVo);
                bindLimit(tempResultVo);
                bindWeekly(tempResultVo);
            } else {
                noticeView.setVisibility(VISIBLE);
                noticeText.setText("以下内容与搜索结果无关");
                sectionLayout.setVisibility(VISIBLE);
                mainSectionLayout.setVisibility(VISIBLE);
                hotContainer.setVisibility(VISIBLE);
                hotList.setVisibility(VISIBLE);
                bindHot(tempResultVo);
                bindFree(tempResultVo);
                bindLimit(tempResultVo);
                bindWeekly(tempResultVo);
            }
        }
    }

    /**
     * Binds the weekly package; a null weeklymv or a null chargeslist returns before the title,
     * options or row change, leaving the previous binding in place.
     */
    private void bindWeekly(SearchMvListVo tempResultVo) {
        if (tempResultVo.weeklymv == null) {
            return;
        } else {
            List<ShowmvsItem> moviesList = tempResultVo.weeklymv.moviesList;
            List<ChargesVo> chargeslist = tempResultVo.weeklymv.chargeslist;
            if (chargeslist == null) {
                return;
            }
            weeklyTitle.setText(tempResultVo.weeklymv.title);
            weeklyDescription.setText(tempResultVo.weeklymv.description);
            if (chargeslist != null) {
                // Options are filled in list order, and each price TextView keeps its productid as
                // a tag for onClick; unused slots become INVISIBLE, so they keep their space. A
                // list longer than three matches no case and leaves the options as they were.
                switch (chargeslist.size()) {
                    // Only this case touches weeklyChargeLayout and weeklyDescription, so once
                    // they are hidden here they stay hidden through later calls with one to three
                    // charges.
                    case 0:
                        weeklyChargeLayout.setVisibility(GONE);
                        weeklyDescription.setVisibility(GONE);
                        weeklyPayOption1.setVisibility(INVISIBLE);
                        weeklyPayOption2.setVisibility(INVISIBLE);
                        weeklyPayOption3.setVisibility(INVISIBLE);
                        break;
                    case 1:
                        weeklyPriceText1.setText(chargeslist.get(0).title);
                        weeklyPriceText1.setTag(chargeslist.get(0).productid);
                        weeklyPayOption1.setVisibility(VISIBLE);
                        weeklyPayOption2.setVisibility(INVISIBLE);
                        weeklyPayOption3.setVisibility(INVISIBLE);
                        break;
                    case 2:
                        weeklyPriceText1.setText(chargeslist.get(0).title);
                        weeklyPriceText1.setTag(chargeslist.get(0).productid);
                        weeklyPriceText2.setText(chargeslist.get(1).title);
                        weeklyPriceText2.setTag(chargeslist.get(1).productid);
                        weeklyPayOption1.setVisibility(VISIBLE);
                        weeklyPayOption2.setVisibility(VISIBLE);
                        weeklyPayOption3.setVisibility(INVISIBLE);
                        break;
                    case 3:
                        weeklyPriceText1.setText(chargeslist.get(0).title);
                        weeklyPriceText1.setTag(chargeslist.get(0).productid);
                        weeklyPriceText2.setText(chargeslist.get(1).title);
                        weeklyPriceText2.setTag(chargeslist.get(1).productid);
                        weeklyPriceText3.setText(chargeslist.get(2).title);
                        weeklyPriceText3.setTag(chargeslist.get(2).productid);
                        weeklyPayOption1.setVisibility(VISIBLE);
                        weeklyPayOption2.setVisibility(VISIBLE);
                        weeklyPayOption3.setVisibility(VISIBLE);
                        break;
                }

            }
            // If moviesList is null, the new empty list is never given to an adapter, so the row
            // keeps showing its previous items.
            weeklyMovies = new ArrayList<FilmArtistWordRecommend>();
            if (moviesList != null) {
                for (int i = 0; i < moviesList.size(); i++) {
                    ShowmvsItem mv = moviesList.get(i);
                    // Weekly items use posterImg, whereas the hot and free rows use listImg; mvId
                    // is turned into a string.
                    FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", mv.cnTitle,
                            mv.posterImg, String.valueOf(mv.mvId));
                    weeklyMovies.add(recommend);
                }
                adapter = new FilmRecommendAdapter(context, weeklyMovies);
                weeklyList.setAdapter(adapter);
            }
        }
    }

    /**
     * Binds the limited package; a null package returns without changing anything.
     */
    private void bindLimit(SearchMvListVo tempResultVo) {
        com.torravik.movie.yod_v3.vo.SearchMvListVo.Limitpackage limitpackage = tempResultVo.limitpackage;
        if (limitpackage == null) {
            return;
        } else {
            // Title, subtitle and description are set before the charges are examined, so they
            // change even when no option does.
            limitTitle.setText(limitpackage.title);
            limitSubtitle.setText(limitpackage.subtitle);
            limitDescription.setText(limitpackage.description);
            // An empty description hides its TextView, but no branch makes it visible again, so
            // the hidden state persists across calls.
            if (limitpackage.description.equals(""))
                limitDescription.setVisibility(GONE);
            List<ChargesVo> chargesList = limitpackage.chargesList;
            if (chargesList != null) {
                // The options are filled the same way as the weekly ones for one to three charges;
                // zero or more than three charges match no case and leave the options as they
                // were.
                switch (chargesList.size()) {
                    case 1:
                        limitPayOption1.setVisibility(VISIBLE);
                        limitPayOption2.setVisibility(INVISIBLE);
                        limitPayOption3.setVisibility(INVISIBLE);
                        limitPriceText1.setText(chargesList.get(0).title);
                        limitPriceText1.setTag(chargesList.get(0).productid);
                        break;
                    case 2:
                        limitPayOption1.setVisibility(VISIBLE);
                        limitPayOption2.setVisibility(VISIBLE);
                        limitPayOption3.setVisibility(INVISIBLE);
                        limitPriceText1.setText(chargesList.get(0).title);
                        limitPriceText1.setTag(chargesList.get(0).productid);
                        limitPriceText2.setText(chargesList.get(1).title);
                        limitPriceText2.setTag(chargesList.get(1).productid);
                        break;
                    case 3:
                        limitPayOption1.setVisibility(VISIBLE);
                        limitPayOption2.setVisibility(VISIBLE);
                        limitPayOption3.setVisibility(VISIBLE);
                        limitPriceText1.setText(chargesList.get(0).title);
                        limitPriceText1.setTag(chargesList.get(0).productid);
                        limitPriceText2.setText(chargesList.get(1).title);
                        limitPriceText2.setTag(chargesList.get(1).productid);
                        limitPriceText3.setText(chargesList.get(2).title);
                        limitPriceText3.setTag(chargesList.get(2).productid);
                        break;
                }
            }
            limitMovies = new ArrayList<FilmArtistWordRecommend>();
            List<ShowmvsItem> limitMoviesList = limitpackage.moviesList;
            // An empty movie list hides the row, and the adapter is still replaced below, so the
            // row's old items are dropped.
            if (limitpackage.moviesList.size() == 0) {
                limitList.setVisibility(GONE);
            } else {
                limitList.setVisibility(VISIBLE);
                for (int i = 0; i < limitMoviesList.size(); i++) {
                    ShowmvsItem mv = limitMoviesList.get(i);
                    FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", mv.cnTitle,
                            mv.posterImg, String.valueOf(mv.mvId));
                    limitMovies.add(recommend);
                }
            }
            adapter = new FilmRecommendAdapter(context, limitMovies);
            limitList.setAdapter(adapter);
        }
    }

    /**
     * Binds the free package; a null package returns before anything changes.
     */
    private void bindFree(SearchMvListVo tempResultVo) {
        com.torravik.movie.yod_v3.vo.SearchMvListVo.Freepackage freepackage = tempResultVo.freepackage;
        if (tempResultVo.freepackage == null) {
            return;
        }
        // Title and subtitle are set before the list is checked, so they update even when the row
        // ends up hidden.
        freeTitle.setText(freepackage.title);
        freeSubtitle.setText(freepackage.subtitle);
        freeMovies = new ArrayList<FilmArtistWordRecommend>();
        List<ShowmvsItem> freeMoviesList = freepackage.moviesList;
        // An empty list hides both the container and the list. A non-empty list shows both
        // again.
        if (freepackage.moviesList.size() == 0) {
            freeContainer.setVisibility(GONE);
            freeList.setVisibility(GONE);
        } else {
            freeContainer.setVisibility(VISIBLE);
            freeList.setVisibility(VISIBLE);
            for (int i = 0; i < freeMoviesList.size(); i++) {
                ShowmvsItem mv = freeMoviesList.get(i);
                // Free items use listImg and build the id by string concatenation, which gives the
                // same text as String.valueOf.
                FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", mv.cnTitle, mv.listImg,
                        "" + mv.mvId);
                freeMovies.add(recommend);
            }
        }
        adapter = new FilmRecommendAdapter(context, freeMovies);
        freeList.setAdapter(adapter);
    }

    /**
     * Binds the hot row; a null list returns without change. An empty list hides the row and its
     * container, and the new adapter still replaces the old items.
     */
    private void bindHot(SearchMvListVo tempResultVo) {
        List<ShowmvsItem> hotMvList = tempResultVo.hotMvList;
        if (hotMvList == null) {
            return;
        } else {
            hotMovies = new ArrayList<FilmArtistWordRecommend>();
            if (hotMvList.size() == 0) {
                hotList.setVisibility(GONE);
                hotContainer.setVisibility(GONE);
            } else {
                for (int i = 0; i < hotMvList.size(); i++) {
                    ShowmvsItem mv = hotMvList.get(i);
                    FilmArtistWordRecommend recommend = new FilmArtistWordRecommend("", mv.cnTitle,
                            mv.listImg, String.valueOf(mv.mvId));
                    hotMovies.add(recommend);
                }
            }
            adapter = new FilmRecommendAdapter(context, hotMovies);
            hotList.setAdapter(adapter);
        }

    }

    /**
     * Without a network connection, a toast is shown and nothing else happens, so
     * selectedProductId stays unchanged.
     */
    @Override
    public void onClick(View v) {
        if (!ScreenUtil.isNetworkAvailable(context)) {
            ToastUtil.show(context, "连接失败,请检查网络");
            return;
        }
        HashMap<String, String> map = null;
        // Each option copies its price text's tag into selectedProductId, and an option whose tag
        // was never set yields the text null. The mode label runs member1 to member3 for the
        // limited options and member4 to member6 for the weekly ones, and is handed with the
        // product id to com.umeng.a.g.a as its find_pay_mode argument before navigation.
        switch (v.getId()) {
            case R.id.layout_limit_option1:
                selectedProductId = "" + limitPriceText1.getTag();
                map = new HashMap<String, String>();
                map.put("付费模式", "member1");
                map.put("产品id", selectedProductId);
                com.umeng.a.g.a(YodApplication.getInstance(), "find_pay_mode", map);
                navigateToPayment();
                break;
            case R.id.layout_limit_option2:
                selectedProductId = "" + limitPriceText2.getTag();
                map = new HashMap<String, String>();
                map.put("付费模式", "member2");
                map.put("产品id", selectedProductId);
                com.umeng.a.g.a(YodApplication.getInstance(), "find_pay_mode", map);
                navigateToPayment();
                break;
            case R.id.layout_limit_option3:
                selectedProductId = "" + limitPriceText3.getTag();
                map = new HashMap<String, String>();
                map.put("付费模式", "member3");
                map.put("产品id", selectedProductId);
                com.umeng.a.g.a(YodApplication.getInstance(), "find_pay_mode", map);
                navigateToPayment();
                break;
            case R.id.layout_weekly_option1:
                selectedProductId = "" + weeklyPriceText1.getTag();
                map = new HashMap<String, String>();
                map.put("付费模式", "member4");
                map.put("产品id", selectedProductId);
                com.umeng.a.g.a(YodApplication.getInstance(), "find_pay_mode", map);
                navigateToPayment();
                break;
            case R.id.layout_weekly_option2:
                selectedProductId = "" + weeklyPriceText2.getTag();
                map = new HashMap<String, String>();
                map.put("付费模式", "member5");
                map.put("产品id", selectedProductId);
                com.umeng.a.g.a(YodApplication.getInstance(), "find_pay_mode", map);
                navigateToPayment();
                break;
            case R.id.layout_weekly_option3:
                selectedProductId = "" + weeklyPriceText3.getTag();
                map = new HashMap<String, String>();
                map.put("付费模式", "member6");
                map.put("产品id", selectedProductId);
                com.umeng.a.g.a(YodApplication.getInstance(), "find_pay_mode", map);
                navigateToPayment();
                break;
            default:
                break;
        }
    }

    /**
     * A login status of "0" from UserUtil routes to ScreenUtil.showLogin; any other value opens
     * MovieWeekActivity with type vip and the selected product id as prodChargeId.
     */
    private void navigateToPayment() {
        if (UserUtil.getLoginStatus(context).equals("0")) {
            ScreenUtil.showLogin(context);
        } else {
            // No FLAG_ACTIVITY_NEW_TASK is added, so this start relies on the view's context being
            // an Activity.
            Intent i = new Intent(context, MovieWeekActivity.class);
            i.putExtra("type", "vip");
            i.putExtra("prodChargeId", selectedProductId);
            context.startActivity(i);
        }
    }

}
