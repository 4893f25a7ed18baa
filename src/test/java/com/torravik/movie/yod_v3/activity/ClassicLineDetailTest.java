/*
 * Opens the classic lines list, taps its second row, and builds ClassicLineDetailActivity from the
 * intent that tap started, so the detail gets exactly the extras the list sends. The collect row
 * in the detail's popup is tried twice. The first tap, logged out, must start the login screen.
 * The second, after logIn, must reach the backend and be confirmed by storeStatus and a toast.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.logIn;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.fragment.ClassicLineFragment;
import com.torravik.movie.yod_v3.util.ScreenUtil;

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
import org.robolectric.shadows.ShadowToast;

/**
 * Detail: a line of the classic lines list opens ClassicLineDetailActivity at that line, one
 * line a page; its menu collects the line (the logged-out user is sent to log in first).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class ClassicLineDetailTest {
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

	@Test
	public void lineOpensAtItsPageAndIsCollected() throws Exception {
		ClassicLineActivity lines = Robolectric.buildActivity(ClassicLineActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), ClassicLineActivity.class)).setup().get();
		// classicLines is a static list on ClassicLineActivity that the load fills; three lines
		// are expected from the backend.
		waitFor(() -> ClassicLineActivity.classicLines.size() == 3);
		ListView list = lines.refreshListView.getRefreshableView();
		// The row view is built through the adapter and clicked itself; its click is what starts
		// the detail.
		list.getAdapter().getView(1, null, list).performClick();
		final ClassicLineDetailActivity detail = Robolectric.buildActivity(ClassicLineDetailActivity.class,
				shadowOf(lines).getNextStartedActivity()).setup().get();
		assertEquals(1, detail.viewPager.getCurrentItem());
		// instantiateItem returns the fragment for page 1, whose view must show the second line.
		ClassicLineFragment page = (ClassicLineFragment) detail.pagerAdapter.instantiateItem(detail.viewPager, 1);
		assertEquals("这趟车不会停。", ((TextView) page.getView().findViewById(R.id.cl_detail_cn_line)).getText().toString());

		detail.iv_title_right.performClick();
		assertTrue(detail.popupWindow.isShowing());
		// rl_popup_delete is the row that collects here; with no login, it must open the login
		// screen instead.
		detail.popupWindow.getContentView().findViewById(R.id.rl_popup_delete).performClick();
		assertEquals(ScreenUtil.LOGIN_ACTIVITY, shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		State.User user = logIn(backend);
		// The same row is tapped again after logIn stored the credentials, and this time it must
		// reach the backend.
		detail.popupWindow.getContentView().findViewById(R.id.rl_popup_delete).performClick();
		// storeStatus becomes "1" once the backend answers, and the toast then shows 已收藏.
		waitFor(() -> "1".equals(detail.storeStatus));
		assertEquals("已收藏", ShadowToast.getTextOfLatestToast());
		// The collect is stored for this user with the values 105 and 2, while the artist collect
		// uses 101 and 1.
		assertNotNull(backend.state.mark(backend.state.collects, user.id, 105, 2));
	}
}
