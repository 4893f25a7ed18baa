/*
 * Walks a refund from product choice to submission against the backend. The test creates a paid
 * order, gives it to RefundMoneyChoiceActivity as buyProducts, takes the intent that tapping the
 * first row starts, and builds RefundConfirmationActivity from it. The confirmation page loads the
 * package title and enables submit only after a reason is picked. It is then submitted twice:
 * first with the order already in status 3, which the backend refuses, and then back in status 1,
 * which the backend accepts.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.vo.YodProduct;

import backend.Backend;
import backend.State;

import java.util.ArrayList;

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
 * Refund: a bought package (paid by the test's own call, as billing never pays here) is picked, its details
 * show, submit stays off until a reason is chosen, and the submitted request is recorded by the service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class RefundTest {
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
	public void aRefundRequestIsRecorded() throws Exception {
		State.User user = logIn(backend, "13800000036");
		State.Order order = backend.state.addOrder(user, 11, 0, "aliPay", "30");
		order.status = 1;
		ArrayList<YodProduct.ProdChargeItem> bought = new ArrayList<>();
		bought.add(new YodProduct.ProdChargeItem(order.id, "1", 11));
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundMoneyChoiceActivity.class)
				.putExtra("buyProducts", bought);
		RefundMoneyChoiceActivity choice = Robolectric.buildActivity(RefundMoneyChoiceActivity.class, intent).setup().get();
		ListView products = choice.findViewById(R.id.lv_price);
		products.performItemClick(null, 0, 0);

		Intent next = shadowOf(choice).getNextStartedActivity();
		RefundConfirmationActivity page = Robolectric.buildActivity(RefundConfirmationActivity.class, next).setup().get();
		TextView title = page.findViewById(R.id.tv_package);
		// The package title comes from the backend, so the page is polled until it is filled in.
		waitFor(() -> title.getText().length() > 0);
		assertEquals("包月会员", title.getText().toString());
		assertFalse(page.submitButton.isEnabled());
		page.findViewById(R.id.tv_reason).performClick();
		ListView reasons = page.reasonPopup.getContentView().findViewById(R.id.lv_reason);
		reasons.performItemClick(null, 1, 1);
		assertEquals("不常使用", ((TextView) page.findViewById(R.id.tv_reason)).getText().toString());
		assertTrue(page.submitButton.isEnabled());

		// refused (the order was refunded meanwhile): no success is told
		order.status = 3;
		page.submitButton.performClick();
		waitFor(() -> "服务端数据出错".equals(ShadowToast.getTextOfLatestToast()));
		// showedToast checks every toast shown since the test began, so this proves no success
		// message appeared at any point.
		assertFalse(ShadowToast.showedToast("申请退款成功！"));
		// Back in status 1, the same request is accepted; the backend then moves the order to
		// status 3 and stores an entry under "refund." plus the order id.
		order.status = 1;
		page.submitButton.performClick();
		waitFor(() -> "退款申请已提交".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(ShadowToast.showedToast("申请退款成功！"));
		assertEquals(3, order.status);
		assertEquals("2:", user.extra.get("refund." + order.id));
	}
}
