/*
 * Opens InformationDetailActivity with matching arrays of ids, urls and titles plus the id to
 * show. It checks that the pager starts at that id's page and that the page's web view loaded the
 * matching url. It then calls the page's JavaScript bridge the way the page script would.
 * Separately, it opens CommonWebViewActivity with a WEB_URL and checks that this url is the one
 * loaded.
 */
package com.torravik.movie.yod_v3.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.fragment.InformationDetailFrag;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A news item opens in the news pager at its own page (its page loads in the page's web
 * view), and a web link opens in the common web screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class NewsDetailTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void newsOpensAtItsPageAndAWebLinkOpens() {
		String first = backend.state.url("media/n201.html");
		String second = backend.state.url("media/n202.html");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationDetailActivity.class)
				.putExtra("id", "202").putExtra("ids", new String[] { "201", "202" })
				.putExtra("urls", new String[] { first, second }).putExtra("titles", new String[] { "首映礼", "幕后" });
		InformationDetailActivity news = Robolectric.buildActivity(InformationDetailActivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// 202 is at index 1 of ids, so the pager opens on item 1 and that fragment loads the
		// second url.
		assertEquals(1, news.pager.getCurrentItem());
		InformationDetailFrag page = (InformationDetailFrag) news.pagerAdapter.getItem(1);
		assertEquals(second, shadowOf(page.webView).getLastLoadedUrl());
		// a tap on one of the page's two pictures (relative paths) opens them in the photo screen
		((com.torravik.movie.yod_v3.fragment.InformationDetailFrag$JavascriptInterface) shadowOf(page.webView)
				.getJavascriptInterface("imagelistener")).openImage("../img/a.jpg,../img/b.jpg", 1);
		Intent photos = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// With the page at .../media/n202.html, folder is .../media, so ../img/a.jpg is expected
		// as .../media/a.jpg, and the list stays joined by commas.
		String folder = second.substring(0, second.lastIndexOf("/"));
		assertEquals(folder + "/a.jpg," + folder + "/b.jpg", photos.getStringExtra("urls"));
		// The tapped index 1 is passed on as the position extra.
		assertEquals(1, photos.getIntExtra("position", 0));

		String link = backend.state.url("media/curtain.html");
		Intent web = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class).putExtra("WEB_URL", link);
		CommonWebViewActivity common = Robolectric.buildActivity(CommonWebViewActivity.class, web).setup().get();
		assertEquals(link, shadowOf((WebView) common.findViewById(R.id.webwidget)).getLastLoadedUrl());
	}
}
