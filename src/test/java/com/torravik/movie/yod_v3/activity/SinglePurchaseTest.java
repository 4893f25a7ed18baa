/*
 * Tests buying a single movie against a backend started for each test, with ApiUrls loaded after
 * it. `open` builds SinglePurchaseActivity for movie "102". The page loads its price and buy info
 * asynchronously, which is why each step waits before asserting. Both Alipay and WeChat pay end
 * with the toast "未支付". The single order then stays at status 0, and the page keeps showing the
 * pay choices instead of the result. Without a logged-in user, the page closes with a server-error
 * toast.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.wxapi.WXPayEntryActivity;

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
 * Buying one movie: the purchase page shows the movie's price, the order is pre-reported and paid with
 * Alipay; the stand-in does not pay, the report says "未支付" and the page stays on the pay ways. WeChat pay
 * answers through the v3 WXPayEntryActivity the same way. Then: a page the service refuses (no logged-in
 * user) closes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class SinglePurchaseTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		// Called after the backend has started, in every test, before any screen is built.
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static SinglePurchaseActivity open() {
		// The movie id is passed as the string "102", not an int, under the key "movieId".
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePurchaseActivity.class).putExtra("movieId", "102");
		return Robolectric.buildActivity(SinglePurchaseActivity.class, intent).setup().get();
	}

	@Test
	public void buyingAMovieEndsUnpaid() throws Exception {
		logIn(backend, "13800000016");
		SinglePurchaseActivity page = open();
		TextView price = page.findViewById(R.id.tv_price_spend);
		// The price text is empty until the page's data arrives, so the test waits for any text
		// before comparing it.
		waitFor(() -> price.getText().length() > 0);
		assertEquals("5.0元", price.getText().toString());
		page.findViewById(R.id.rl_pay_zhifubao).performClick();
		waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
		// Exactly one order exists, and its status 0 means it was reported but never paid.
		assertEquals(1, backend.state.orders.size());
		assertEquals(0, backend.state.orders.get(0).status);
		// The poster and pay-way area stays visible and the result area stays hidden, because the
		// payment did not complete.
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_purchase_poster).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ll_purchase_result).getVisibility());
	}

	@Test
	public void wechatPayEndsUnpaid() throws Exception {
		logIn(backend, "13800000016");
		SinglePurchaseActivity page = open();
		// Waits for the page's buyInfo field to be filled before paying, so the click has the
		// loaded purchase data.
		waitFor(() -> page.buyInfo != null);
		page.findViewById(R.id.rl_pay_weixin).performClick();
		// peekNextStartedActivity looks without removing the intent, so the next line can still
		// take it.
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WXPayEntryActivity.class.getName(), answer.getComponent().getClassName());
		// WXPayEntryActivity handles the answer and finishes at once. The purchase page then
		// reacts with the same unpaid toast as Alipay.
		assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get().isFinishing());
		waitFor(() -> "未支付".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, backend.state.orders.get(0).status);
		assertEquals(View.VISIBLE, page.findViewById(R.id.ll_purchase_poster).getVisibility());
	}

	@Test
	public void withoutLoginThePageCloses() throws Exception {
		// No logIn call is made, so the service refuses the page's request and the page finishes
		// itself.
		SinglePurchaseActivity page = open();
		waitFor(page::isFinishing);
		assertEquals("服务端数据出错", ShadowToast.getTextOfLatestToast());
	}
}
