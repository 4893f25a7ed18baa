/*
 * Shows a vertically paged list of themes, loaded from one of two endpoints chosen by videoType: 0
 * for themes opened by id, anything else for news themes opened by code. The two static starters
 * set the extras that onCreate reads. loadData starts the loading view and sends the request with
 * a matching parser to SubjectListCallback, and the no-network view's reload calls loadData again.
 * showThemeList takes the parsed list, picks the starting page from the theme code or id, then
 * sets up the pager and its adapter.
 */
package com.torravik.movie.all.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.d.a.b_2;
import com.torravik.movie.all.R;
import com.torravik.movie.all.adapter.ThemeListAdapter;
import com.torravik.movie.all.bean.ThemeDetailsBean;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.parser.ResponseParser;
import com.torravik.movie.all.parser.ThemeDetailsListParser;
import com.torravik.movie.all.parser.ThemeSummaryListParser;
import com.torravik.movie.all.view.LoadingView;
import com.torravik.movie.all.view.NoNetView;
import com.torravik.movie.all.view.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;

public class SubjectListActivity extends BaseActivity {

    /**
     * 0 means no theme id was given, since that is the extra's default.
     */
    int themeId;
    @Bind(R.id.tv_title)
    TextView tvTittle;
    String themeCode;
    /**
     * Index of the page to open; stays 0 unless showThemeList finds a matching theme.
     */
    int position;
    @Bind(R.id.recycler_viewpage)
    RecyclerViewPager recyclerViewPager;
    @Bind(R.id.noNetView)
    NoNetView noNetView;
    @Bind(R.id.loadingView)
    LoadingView loadingView;
    int videoType;

    /**
     * 选中与专题code或专题id对应的页，并显示专题列表
     */
    static void showThemeList(SubjectListActivity activity, ArrayList<ThemeDetailsBean> list) {
        // A code takes priority over an id, and codes are compared as text, so a theme whose code
        // prints as "12" matches the extra "12". With no match, position keeps its old value, 0 on
        // first load, and the first page is shown.
        if (!TextUtils.isEmpty(activity.themeCode)) {
            for (int i = 0; i < list.size(); i++) {
                if (activity.themeCode.equals(String.valueOf(list.get(i).themeCode))) {
                    activity.position = i;
                    break;
                }
            }
        } else if (activity.themeId != 0) {
            for (int i = 0; i < list.size(); i++) {
                if (activity.themeId == list.get(i).id) {
                    activity.position = i;
                    break;
                }
            }
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        activity.recyclerViewPager.setTriggerOffset(0.3F);
        activity.recyclerViewPager.setFlingFactor(0.0F);
        activity.recyclerViewPager.setLayoutManager(manager);
        activity.recyclerViewPager.setAdapter(new ThemeListAdapter(activity, list, activity.videoType));
        activity.recyclerViewPager.setHasFixedSize(true);
        activity.recyclerViewPager.setLongClickable(true);
        // Runs after setAdapter so the chosen index exists in the adapter.
        activity.recyclerViewPager.scrollToPosition(activity.position);
    }

    /**
     * 按专题id打开
     */
    public static void startByThemeId(Context act, int themeId) {
        // video_type 0 makes loadData use ThemeDetails.do with ThemeSummaryListParser and keep the
        // layout's title.
        act.startActivity(new Intent(act, SubjectListActivity.class).putExtra("theme_id", themeId).putExtra("video_type", 0));
    }

    /**
     * 按新闻专题code打开
     */
    public static void startByThemeCode(Context act, String themeCode) {
        // video_type 1 selects the news endpoint, ThemeDetailsListParser and the news title.
        act.startActivity(new Intent(act, SubjectListActivity.class).putExtra("theme_code", themeCode).putExtra("video_type", 1));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subjectlist);
        ButterKnife.bind(this);
        // Missing extras give themeId 0, a null themeCode and videoType 0.
        themeId = getIntent().getIntExtra("theme_id", 0);
        themeCode = getIntent().getStringExtra("theme_code");
        videoType = getIntent().getIntExtra("video_type", 0);
        loadData();

        // Retrying repeats the whole request, including the loading view.
        noNetView.setOnReloadListaner(new NoNetView.OnReloadListaner() {
            @Override
            public void reload() {
                loadData();
            }
        });



    }


    public final void loadData() {
        loadingView.startLoading();
        ApiRequest v2Request;
        ResponseParser parser;
        if (videoType == 0) {
            v2Request = new ApiRequest("ThemeDetails.do");
            parser = new ThemeSummaryListParser();
        } else {
            // Only the news variant replaces the title; type 0 keeps whatever the layout shows.
            tvTittle.setText(R.string.news_theme);
            v2Request = new ApiRequest("NewsVideoBannerThemesDetail.do");
            parser = new ThemeDetailsListParser();
        }
        // The parser turns the reply into the list that SubjectListCallback receives.
        HttpRequests.requestWithParser(v2Request, parser, new SubjectListCallback(this));

    }

    @OnClick(R.id.iv_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        b_2.b(this);
        b_2.a(simpleName);
    }

    @Override
    protected void onPause() {
        super.onPause();
        b_2.a(this);
        b_2.b(simpleName);
    }
}
