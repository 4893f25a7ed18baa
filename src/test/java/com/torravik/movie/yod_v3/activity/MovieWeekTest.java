/*
 * Tests the member package page under Robolectric against a local Backend started before each
 * test. The first test logs in, opens the page for package 11, waits for its price, places and
 * pays the order, and then checks the order the backend holds and which layout is showing; the
 * second test builds the page with no extras at all.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;

import backend.Backend;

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
 * Buying a member package: the package page shows its price, the order is placed and paid with Alipay; the
 * stand-in does not pay, the service says "未支付" and the page stays on the pay ways. Then: a page opened
 * without a package closes at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class MovieWeekTest {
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
	public void buyingAPackageEndsUnpaid() throws Exception {
		logIn(backend, "13800000035");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieWeekActivity.class)
				.putExtra("prodChargeId", "11");
		MovieWeekActivity page = Robolectric.buildActivity(MovieWeekActivity.class, intent).setup().get();
		TextView price = page.findViewById(R.id.price);
		// The price is filled by an asynchronous request, so the test polls until the view has
		// text.
		waitFor(() -> price.getText().length() > 0);
		assertEquals("30", price.getText().toString());
		// This click places the order and starts the Alipay payment.
		page.findViewById(R.id.drawer_layout_1).performClick();
		waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one order is stored and its status is still 0, since no payment is made.
		assertEquals(1, backend.state.orders.size());
		assertEquals(0, backend.state.orders.get(0).status);
		// The pay-ways layout stays shown and the result layout stays hidden after the unpaid
		// answer.
		assertEquals(View.VISIBLE, page.findViewById(R.id.main_layout).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.result_layout).getVisibility());
	}

	@Test
	public void withoutAPackageThePageCloses() {
		// No intent extras means no prodChargeId, and the page is expected to finish during setup.
		MovieWeekActivity page = Robolectric.buildActivity(MovieWeekActivity.class).setup().get();
		assertTrue(page.isFinishing());
	}
}
