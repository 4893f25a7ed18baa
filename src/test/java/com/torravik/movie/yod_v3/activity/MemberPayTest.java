/*
 * Opens MemberCenterNewActivity, waits for the first two pager pages to fill, taps the first
 * charge and builds PayActivity from the intent it starts. Paying places one order in the backend
 * and ends with a failure toast, after which the order's status and the user's isVIP are both
 * still 0. list() is the shared lookup: it returns the ListView of a pager page, or null while
 * that page or its view does not exist yet.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The member centre lists the charges and the user's coupons; a charge opens the pay screen, which
 * places the order and pays with Alipay: the stand-in does not pay, the screen says "支付失败" and the order
 * and the user stay unpaid. Then: no charge list, no pay screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class MemberPayTest {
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
	public void memberPayEndsUnpaid() throws Exception {
		State.User user = logIn(backend, "13800000015");
		MemberCenterNewActivity center = Robolectric.buildActivity(MemberCenterNewActivity.class).setup().get();
		// list(center, 0) is tested for null first because the pages may not exist yet; two items
		// are expected on page 0 and one on page 1.
		waitFor(() -> list(center, 0) != null && list(center, 0).getCount() == 2 && list(center, 1).getCount() == 1);
		ListView charges = list(center, 0);
		// The first child view is passed as the clicked item view for position 0.
		charges.performItemClick(charges.getChildAt(0), 0, 0);
		Intent intent = shadowOf(center).getNextStartedActivity();
		assertEquals(PayActivity.class.getName(), intent.getComponent().getClassName());

		PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
		TextView price = pay.findViewById(R.id.tv_pay_price_choose);
		// The price is read only after lv_coupons has become visible.
		waitFor(() -> pay.findViewById(R.id.lv_coupons).getVisibility() == View.VISIBLE);
		assertEquals("¥ 30.0元", price.getText().toString());
		pay.findViewById(R.id.tv_pay).performClick();
		// The dialog must also be dismissed, so the flow is over before the order is checked.
		waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()) && !pay.dialog.isShowing());
		assertEquals(1, backend.state.orders.size());
		assertEquals(0, backend.state.orders.get(0).status);
		assertEquals(0, user.isVIP);
	}

	@Test
	public void noChargeListClosesPayScreen() throws Exception {
		// With the backend stopped, the pay screen opened with buy_type 1 gets no charge list,
		// toasts and finishes.
		backend.stop();
		PayActivity pay = Robolectric.buildActivity(PayActivity.class, new Intent().putExtra("buy_type", 1)).setup().get();
		waitFor(pay::isFinishing);
		assertEquals("服务异常！", ShadowToast.getTextOfLatestToast());
	}

	private static ListView list(MemberCenterNewActivity center, int page) {
		// getCount is compared with page so getItem is never asked for a page the adapter lacks; a
		// page whose view is not yet created also yields null.
		View v = center.pagerAdapter.getCount() > page ? center.pagerAdapter.getItem(page).getView() : null;
		return v == null ? null : (ListView) v.findViewById(R.id.lv_member_charges);
	}
}
