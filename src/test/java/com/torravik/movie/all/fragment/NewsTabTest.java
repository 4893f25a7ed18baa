/*
 * Shows the news tab and checks it against a backend that pages its list two items at a time. It
 * covers the types and banners of the first response, a banner opening a theme, paging until the
 * footer reports no more, a type switch reloading the list, and a row opening the news video.
 * footerText and title read the list and its adapter the way the screen shows them.
 */
package com.torravik.movie.all.fragment;

import static com.torravik.movie.all.Screens.pauseBeforeTap;
import static com.torravik.movie.all.Screens.showTab;
import static com.torravik.movie.all.Screens.started;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import backend.Backend;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.NewsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The news tab: types, banners and the paged list of the selected type (NewsVideoList.do,
 * 2 a page), a type switch, an item opening the news video, and the no-net view.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    private Backend backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("movie.baseUrl");
    }

    private static String footerText(NewsFragment news) {
        // The list's own adapter has the footer as its last item, so count minus one is the footer
        // row.
        ListAdapter adapter = news.lv.getAdapter();
        View footer = adapter.getView(adapter.getCount() - 1, null, news.lv);
        return ((TextView) footer.findViewById(R.id.loadmoreMsg)).getText().toString();
    }

    private static String title(NewsFragment news, int position) {
        return ((NewsBean.NewsVideo) news.adapter.getItem(position)).cnName;
    }

    @Test
    public void typesBannersAndTwoPagesOfTheFirstTypeThenAnotherType() throws Exception {
        backend = Backend.startAndPoint();
        NewsFragment news = showTab(1, NewsFragment.class);
        // The first page holds two items.
        waitFor(() -> news.adapter.getCount() == 2);
        assertEquals(2, news.typeItemViews.size());
        assertEquals("热点", news.newsTypeNameView.getText().toString());
        assertEquals("片场", ((TextView) news.typeItemViews.get(1).findViewById(R.id.tv_news_type_name)).getText()
                .toString());
        assertEquals(2, news.newsBanners.size());
        assertEquals("《山海之间》首映礼", title(news, 0));
        // the second banner is a news theme
        new NewsBannerClickListener(news).onBannerClick(1);
        Intent theme = started();
        assertEquals("com.torravik.movie.all.activity.SubjectListActivity", theme.getComponent().getClassName());
        assertEquals("T2", theme.getStringExtra("theme_code"));

        // The second load adds the third and last item; a further load finds nothing new, so the
        // footer's text changes to the no-more message.
        news.onLoadMore();
        waitFor(() -> news.adapter.getCount() == 3);
        news.onLoadMore();
        assertEquals("没有更多数据了", footerText(news));

        pauseBeforeTap();
        // The second type has one item, and the list is replaced rather than appended.
        news.typeItemViews.get(1).performClick();
        waitFor(() -> news.adapter.getCount() == 1);
        assertEquals("《夜行快车》动作戏幕后", title(news, 0));

        View row = news.adapter.getView(0, null, news.lv);
        row.findViewById(R.id.root).performClick();
        Intent play = started();
        assertEquals("com.torravik.movie.all.activity.MicroVideoPlayActivity", play.getComponent().getClassName());
        // A news video starts with video_type 1 and its asset id.
        assertEquals(1, play.getIntExtra("video_type", 0));
        assertEquals("n202", play.getStringExtra("assert_id"));
    }

    @Test
    public void withoutTheServiceTheNoNetViewShows() throws Exception {
        // Nothing answers at this address, so the tab shows its no-net view.
        System.setProperty("movie.baseUrl", "http://127.0.0.1:9/app/");
        NewsFragment news = showTab(1, NewsFragment.class);
        waitFor(() -> news.noNetView.getVisibility() == View.VISIBLE);
    }
}
