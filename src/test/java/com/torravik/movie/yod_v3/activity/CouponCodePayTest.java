/*
 * Builds CouponCodePayActivity for package "11", types a code into its input and taps pay; the
 * backend's redeemCodes set decides whether the code is accepted. On success the page finishes,
 * the backend user's isVIP becomes 1 and the code is removed from the set; on refusal the page
 * stays open and isVIP stays 0. onActivityResult is called directly with request code 10 to hand
 * the page a payment result without starting another screen.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Paying a package with a redeem code: a code the service handed out makes the user a member once and the
 * page goes on to the member centre; an unknown code is refused, the page says so and stays, the user stays
 * unpaid; a UnionPay answer "fail" handed back to the page says "支付失败".
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class CouponCodePayTest {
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

	/** Opens the pay page of package 11 and pays with the code. */
	private static CouponCodePayActivity payWith(String text) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CouponCodePayActivity.class)
				.putExtra("prodChargeId", "11");
		CouponCodePayActivity page = Robolectric.buildActivity(CouponCodePayActivity.class, intent).setup().get();
		EditText code = page.findViewById(R.id.code_input);
		shadowOf(page).setCurrentFocus(code); // Robolectric keeps the focus the keyboard would be on apart
		code.setText(text);
		page.findViewById(R.id.pay_button).performClick();
		return page;
	}

	@Test
	public void aHandedOutCodeMakesAMemberOnce() throws Exception {
		State.User user = logIn(backend, "13800000037");
		// Only codes placed in redeemCodes are accepted; the final assertion shows the backend
		// removes the code once it is used.
		backend.state.redeemCodes.add("YD20261215");
		CouponCodePayActivity page = payWith("YD20261215");
		// Payment is asynchronous; the page finishing marks the end of the flow, after which the
		// member centre is the next started screen.
		waitFor(page::isFinishing);
		assertEquals(1, user.isVIP);
		assertEquals(MemberCenterNewActivity.class.getName(),
				shadowOf(page).getNextStartedActivity().getComponent().getClassName());
		assertTrue(backend.state.redeemCodes.isEmpty());
	}

	@Test
	public void aRedeemCodeEndsUnpaid() throws Exception {
		State.User user = logIn(backend, "13800000033");
		// This code was never added to redeemCodes, so the backend refuses it.
		CouponCodePayActivity page = payWith("YD20261214");
		waitFor(() -> "兑换码无效".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(page.isFinishing());
		assertEquals(0, user.isVIP);

		// Result code 0 with pay_result "fail" makes the page toast and stay open.
		page.onActivityResult(10, 0, new Intent().putExtra("pay_result", "fail"));
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
		assertFalse(page.isFinishing());
	}
}
