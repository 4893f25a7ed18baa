/*
 * Opens SubjectListActivity and AdActivity directly from hand-built intents, without a host
 * screen. subjects builds the list intent, pairing a numeric theme id with video_type 0 and a
 * string theme code with video_type 1. Only the tests that need it start the backend, so tearDown
 * stops it only when set. tearDown clears movie.baseUrl in every case, because the no-service test
 * overrides it.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.torravik.movie.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Themes: SubjectListActivity opened by theme id (ThemeDetails.do) or news theme code
 * (NewsVideoBannerThemesDetail.do) shows the theme list at that theme; AdActivity shows a banner's
 * web page and refuses an address that is not http(s).
 */
@RunWith(RobolectricTestRunner.class)
public class ThemesTest {

    private Backend backend;

    @After
    public void tearDown() {
        // backend stays null in tests that never start it.
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("movie.baseUrl");
    }

    private static Intent subjects(String key, Object value) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubjectListActivity.class);
        // The cast to int makes putExtra store an int extra rather than a Serializable Integer.
        return value instanceof Integer ? intent.putExtra(key, (int) (Integer) value).putExtra("video_type", 0)
                : intent.putExtra(key, (String) value).putExtra("video_type", 1);
    }

    @Test
    public void aThemeIdOrCodeOpensTheThemeListAtThatTheme() throws Exception {
        backend = Backend.startAndPoint();
        SubjectListActivity byId = Robolectric.buildActivity(SubjectListActivity.class, subjects("theme_id", 2))
                .setup().get();
        // Both conditions are needed: the adapter is set first and the pages are laid out after.
        waitFor(() -> byId.recyclerViewPager.getAdapter() != null && byId.recyclerViewPager.getChildCount() > 0);
        assertEquals(2, byId.recyclerViewPager.getAdapter().getItemCount());
        // Theme 2 sits at index 1 of the two themes, and position holds that index.
        assertEquals(1, byId.position);
        View page = byId.recyclerViewPager.getLayoutManager().findViewByPosition(1);
        assertEquals("冬季片单", ((TextView) page.findViewById(R.id.tv_theme_title)).getText().toString());
        // Each page fills the pager's full width.
        assertEquals(byId.recyclerViewPager.getWidth(), page.getWidth());

        SubjectListActivity byCode = Robolectric.buildActivity(SubjectListActivity.class, subjects("theme_code", "T2"))
                .setup().get();
        waitFor(() -> byCode.recyclerViewPager.getAdapter() != null);
        assertEquals(1, byCode.position);
        assertEquals("专题", byCode.tvTittle.getText().toString());
    }

    @Test
    public void withoutTheServiceTheNoNetViewShows() throws Exception {
        // Requests go to an address where nothing answers, which brings up the no-net view.
        System.setProperty("movie.baseUrl", "http://127.0.0.1:9/app/");
        SubjectListActivity list = Robolectric.buildActivity(SubjectListActivity.class, subjects("theme_id", 1))
                .setup().get();
        waitFor(() -> list.noNetView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theAdPageLoadsItsAddressAndRefusesOthers() {
        String url = "http://127.0.0.1:9/media/share.html";
        AdActivity ad = Robolectric.buildActivity(AdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("ad_url", url)).setup().get();
        // An http address is loaded into the web view unchanged.
        assertEquals(url, shadowOf(ad.wvAd).getLastLoadedUrl());

        // An ftp address is refused with a toast rather than loaded.
        Robolectric.buildActivity(AdActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdActivity.class).putExtra("ad_url", "ftp://x")).setup();
        assertEquals("地址无效", ShadowToast.getTextOfLatestToast());
    }
}
