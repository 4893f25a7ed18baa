/*
 * Opens AllRecommendCommentActivity for movie 101 with two seeded comments and checks the order on
 * the hot tab and on the new tab. page reaches a tab fragment's list through the activity's pager
 * adapter, and first reads the comment on a list's top row. Both need the fragment views and
 * adapters to exist, which is what the wait guards.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import backend.Backend;
import backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * All recommend comments: a movie's fan comments on two tabs, the most liked first on the hot
 * tab and the newest first on the new tab; the tab buttons turn the pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class AllRecommendCommentsTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Returns the list in the tab fragment at index; the fragment's view must already exist, so
	 * call this only after setup.
	 */
	private static ListView page(AllRecommendCommentActivity a, int index) {
		return (ListView) a.pagerAdapter.getItem(index).getView().findViewById(R.id.lv_recommend_comment);
	}

	private static String first(ListView list) {
		return ((MovieDetailNewVo.UsercomItems) list.getAdapter().getItem(0)).comment;
	}

	@Test
	public void hotAndNewTabsOrderTheComments() throws Exception {
		State.User fan = backend.state.addUser("13900000011", "x", "影迷");
		// Both comments go to movie 101 under v3 from the same fan; this one is added first, so it
		// is the older of the two.
		State.Comment liked = backend.state.addComment("v3", 1, 101, 0, fan, "风景真美");
		backend.state.addComment("v3", 1, 101, 0, fan, "刚看完");
		// The extra like puts the older comment first on the hot tab, while the newer one leads
		// the new tab, so the two orders differ.
		liked.likes.add(fan.id);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllRecommendCommentActivity.class)
				.putExtra("title", "山海之间").putExtra("peiSe", "#AF1E32").putExtra("mvId", "101");
		final AllRecommendCommentActivity a = Robolectric.buildActivity(AllRecommendCommentActivity.class, intent).setup().get();
		// Each tab loads its list separately, so the test waits until both lists have an adapter.
		waitFor(() -> page(a, 0).getAdapter() != null && page(a, 1).getAdapter() != null);
		assertEquals("山海之间", ((android.widget.TextView) a.findViewById(R.id.recommend_title)).getText().toString());
		assertEquals("风景真美", first(page(a, 0)));
		assertEquals("刚看完", first(page(a, 1)));

		// Clicking the new button must set selectedTab to 1 and check the second tab button.
		a.findViewById(R.id.btn_new).performClick();
		assertEquals(1, a.selectedTab);
		assertEquals(true, a.secondTab.isChecked());
	}
}
