/*
 * Gives a user watch history in the backend, then walks ExchangeMovieActivity to
 * Credit2MovieActivity and returns the class of the screen the exchange page starts when it
 * finishes. exchange is called twice against the same backend, so the first spend is visible to
 * the second.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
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
import org.robolectric.shadows.ShadowToast;

/**
 * Credits (10 per watched movie) are exchanged for a movie picked on the exchange list: the success page
 * follows and the credits are spent; a second exchange without enough credits leads to the failed page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class CreditExchangeTest {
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
	public void exchangeSpendsCreditsAndASecondOneFails() throws Exception {
		State.User user = logIn(backend, "13800000017");
		// 25 watched movies at 10 credits each give 250; the first exchange spends 200 and leaves
		// 50, too few for the second.
		for (int i = 1; i <= 25; i++) {
			backend.state.putMark(backend.state.history, user.id, 1, 100 + i);
		}
		assertEquals(ExchangeMovieSuccActivity.class.getName(), exchange());
		// A successful exchange shows no toast.
		assertEquals(null, ShadowToast.getLatestToast());
		assertEquals("200", user.extra.get("spent"));
		assertEquals(ExchangeMovieFailedActivity.class.getName(), exchange());
		assertEquals("200", user.extra.get("spent"));
	}

	private static String exchange() throws Exception {
		ExchangeMovieActivity list = Robolectric.buildActivity(ExchangeMovieActivity.class).setup().get();
		GridView grid = list.findViewById(R.id.movie_list_gv);
		// The grid fills after its request returns; two movies are expected and the first is
		// picked.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
		// getView builds the first item's view so its click listener can be fired directly.
		grid.getAdapter().getView(0, null, grid).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		Credit2MovieActivity page = Robolectric.buildActivity(Credit2MovieActivity.class, intent).setup().get();
		TextView score = page.findViewById(R.id.exchange_score_text);
		// The tap happens once either the score shows or a toast appears, so the short-of-credits
		// exchange still reaches the failed page.
		waitFor(() -> score.getText().length() > 0 || ShadowToast.getLatestToast() != null);
		page.findViewById(R.id.exchange_button).performClick();
		waitFor(page::isFinishing);
		return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
	}
}
