/*
 * Checks the credits page under Robolectric against a local Backend: the test logs in, writes
 * watch history straight into the backend state, opens the page, reads the total and the rule
 * list, then tries an exchange and waits for the result panel.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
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
 * My credits: the page shows the user's credits (10 per watched movie) and the credit rules; exchanging
 * them for the monthly package without enough credits ends on the failed panel.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class MyIntegralTest {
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
	public void creditsShowAndAnExchangeWithoutEnoughFails() throws Exception {
		State.User user = logIn(backend, "13800000018");
		// Three watched movies, 101 to 103, are written to this user's history; at 10 credits each
		// the page should show 30.
		for (int i = 1; i <= 3; i++) {
			backend.state.putMark(backend.state.history, user.id, 1, 100 + i);
		}
		MyIntegralActivity page = Robolectric.buildActivity(MyIntegralActivity.class).setup().get();
		TextView score = page.findViewById(R.id.my_integral);
		waitFor(() -> score.getText().length() > 0);
		assertEquals("30", score.getText().toString());
		// The rule list is expected to hold two rows.
		assertEquals(2, ((ListView) page.findViewById(R.id.reward_list)).getAdapter().getCount());
		// 30 credits are not enough for the monthly package, so the exchange ends with the result
		// panel shown and the failure summary.
		page.findViewById(R.id.go_exchange).performClick();
		waitFor(() -> page.findViewById(R.id.result_panel).getVisibility() == View.VISIBLE);
		assertEquals("交易失败", ((TextView) page.findViewById(R.id.get_status_summary)).getText().toString());
	}
}
