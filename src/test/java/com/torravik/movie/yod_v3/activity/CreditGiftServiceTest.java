/*
 * Seeds a user with twenty watched movies in the backend, opens MyCreditActivity, checks the score
 * it shows and follows one of its exchange buttons into the next screen, built from the started
 * intent. exchangeGift goes on into the gift confirm page and returns either the next screen's
 * class name or, when the page finishes without starting one, the latest toast. Both tests read
 * spent and serviceEnd from the backend user's extra map to confirm what the requests stored.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.logIn;
import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
 * From my credits (10 per watched movie): a gift (150 credits) is exchanged on its confirm page and the
 * credits are spent, a second one without enough credits leads to the "积分余额不足" page; the member package
 * (200 credits) is exchanged and the success page shows its end date.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class CreditGiftServiceTest {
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
	 * 20 movies at 10 credits each give the 200 credits both tests start from.
	 */
	private State.User userWith20Movies(String phone) {
		State.User user = logIn(backend, phone);
		for (int i = 1; i <= 20; i++) {
			backend.state.putMark(backend.state.history, user.id, 1, 100 + i);
		}
		return user;
	}

	/** Opens my credits, waits for the score and taps the given exchange; returns the started screen. */
	private static <T extends Activity> T fromMyCredit(int button, Class<T> next, String score) throws Exception {
		MyCreditActivity credit = Robolectric.buildActivity(MyCreditActivity.class).setup().get();
		TextView scoreText = credit.findViewById(R.id.score);
		waitFor(() -> scoreText.getText().length() > 0);
		// The score is compared as text, so each caller states the balance it expects at that
		// point.
		assertEquals(score, scoreText.getText().toString());
		credit.findViewById(button).performClick();
		Intent intent = shadowOf(credit).getNextStartedActivity();
		// Fails early if the button starts a different screen than the caller asked for.
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	private static String exchangeGift(String score) throws Exception {
		ExchangeGiftActivity list = fromMyCredit(R.id.exchange_gift, ExchangeGiftActivity.class, score);
		ListView gifts = list.findViewById(R.id.gift_list_lv);
		waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getCount() == 1);
		gifts.getAdapter().getView(0, null, gifts).performClick();
		Intent intent = shadowOf(list).getNextStartedActivity();
		ExchangeGiftConfirmActivity page = Robolectric.buildActivity(ExchangeGiftConfirmActivity.class, intent).setup().get();
		// The gift costs 150, shown with its unit suffix.
		assertEquals("150优点", ((TextView) page.findViewById(R.id.exchange_gift_score_tv)).getText().toString());
		page.findViewById(R.id.exchange_confirm_gift_tv).performClick();
		waitFor(page::isFinishing);
		Intent next = shadowOf(page).getNextStartedActivity();
		// A null intent means the page only toasted and finished, so the toast text is returned in
		// place of a class name.
		return next == null ? ShadowToast.getTextOfLatestToast() : next.getComponent().getClassName();
	}

	@Test
	public void giftExchangeSpendsCreditsAndASecondOneFails() throws Exception {
		State.User user = userWith20Movies("13800000031");
		// 200 credits cover the 150 gift and leave 50.
		assertEquals("兑换成功", exchangeGift("200"));
		assertEquals("150", user.extra.get("spent"));
		// With 50 left the second gift is refused: the failed page starts and spent stays at 150.
		assertEquals(ExchangeGiftFailedActivity.class.getName(), exchangeGift("50"));
		assertEquals("150", user.extra.get("spent"));
	}

	@Test
	public void memberPackageExchangeShowsItsEndDate() throws Exception {
		State.User user = userWith20Movies("13800000032");
		ExchangeServiceActivity page = fromMyCredit(R.id.exchange_service, ExchangeServiceActivity.class, "200");
		TextView name = page.findViewById(R.id.service_name);
		// The package name loads asynchronously; the button is tapped only once the name is shown.
		waitFor(() -> name.getText().length() > 0);
		assertEquals("包月会员", name.getText().toString());
		page.findViewById(R.id.excange_but).performClick();
		waitFor(page::isFinishing);
		Intent intent = shadowOf(page).getNextStartedActivity();
		ExchangeServiceSuccesActivity done = Robolectric.buildActivity(ExchangeServiceSuccesActivity.class, intent)
				.setup().get();
		String date = ((TextView) done.findViewById(R.id.service_date)).getText().toString();
		// endsWith allows leading text before the date, and the message shows the whole text if
		// the check fails.
		assertTrue(date, date.endsWith(user.extra.get("serviceEnd")));
		// The package takes all 200 credits.
		assertEquals("200", user.extra.get("spent"));
	}
}
