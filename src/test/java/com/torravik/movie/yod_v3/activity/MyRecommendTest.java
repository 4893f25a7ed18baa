/*
 * Checks the recommendations page under Robolectric: the test logs in, adds two comments whose
 * scores are set directly on the returned objects, opens the page and reads its list once the
 * adapter is set.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;

import backend.Backend;
import backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * My recommendations: the movies the user rated 8 or more with a comment are listed with the comment and the
 * score; a lower-rated one is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class MyRecommendTest {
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
	public void myRecommendedMoviesAreListed() throws Exception {
		State.User user = logIn(backend, "13800000034");
		// addComment returns the stored comment, so setting score here changes what the backend
		// serves; 9 meets the 8-or-more rule.
		backend.state.addComment("v3", 1, 101, 0, user, "值得一看").score = 9;
		// Scored 5, below the rule, so this comment must not appear and the list holds one row.
		backend.state.addComment("v3", 1, 102, 0, user, "一般").score = 5;
		MyRecommendActivity page = Robolectric.buildActivity(MyRecommendActivity.class).setup().get();
		ListView list = page.findViewById(R.id.my_recommend_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		// Each row is a single TextView holding both the score and the comment text.
		String row = ((TextView) list.getAdapter().getView(0, null, list)).getText().toString();
		assertTrue(row, row.contains("9分") && row.contains("值得一看"));
	}
}
