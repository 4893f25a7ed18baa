/*
 * Shows the micro-video tab and checks it against a backend. The types arrive first, then the
 * pager gets one MicroAssortFragment per type, each loading its own videos. page and title read
 * those fragments through the pager adapter, and the test waits for each page's adapter before
 * reading it, since pages load separately.
 */
package com.torravik.movie.all.fragment;

import static com.torravik.movie.all.Screens.showTab;
import static com.torravik.movie.all.Screens.started;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import backend.Backend;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.MicroVideoBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The micro-video tab: the types of MicroVideoList.do, one page per type with that type's
 * videos, a tab switching the page, an item opening the micro video.
 */
@RunWith(RobolectricTestRunner.class)
public class MicroVideoTabTest {

    private Backend backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("movie.baseUrl");
    }

    private static MicroAssortFragment page(MicroVideoFragment micro, int position) {
        // getItem returns the fragment held for that position.
        return (MicroAssortFragment) micro.pagerAdapter.getItem(position);
    }

    private static String title(MicroAssortFragment page, int position) {
        return ((MicroVideoBean.MicroVideo) page.adapter.getItem(position)).cnName;
    }

    @Test
    public void eachTypeHasItsPageOfVideos() throws Exception {
        backend = Backend.startAndPoint();
        MicroVideoFragment micro = showTab(2, MicroVideoFragment.class);
        waitFor(() -> micro.typeAdapter.getItemCount() == 2 && micro.pagerAdapter != null);
        // The first type's page holds two videos.
        waitFor(() -> page(micro, 0).adapter != null && page(micro, 0).adapter.getCount() == 2);
        assertEquals("一分钟看懂山海之间", title(page(micro, 0), 0));

        // Tapping the second type's view moves the pager to page 1, whose list then loads with one
        // video.
        micro.rcvAssort.getChildAt(1).performClick();
        assertEquals(1, micro.vpMicroAssort.getCurrentItem());
        waitFor(() -> page(micro, 1).adapter != null && page(micro, 1).adapter.getCount() == 1);
        MicroAssortFragment second = page(micro, 1);
        assertEquals("夜行快车NG集锦", title(second, 0));

        // getView builds the row fresh from the adapter rather than using one on screen.
        View row = second.adapter.getView(0, null, second.lvMicroAssort);
        row.findViewById(R.id.root).performClick();
        Intent play = started();
        assertEquals("com.torravik.movie.all.activity.MicroVideoPlayActivity", play.getComponent().getClassName());
        // A micro video starts with video_type 2 and its asset id.
        assertEquals(2, play.getIntExtra("video_type", 0));
        assertEquals("v303", play.getStringExtra("assert_id"));
    }
}
