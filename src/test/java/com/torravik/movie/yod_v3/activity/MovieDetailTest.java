/*
 * Opens MovieDetailsActivity with an mvId extra and checks what it shows and what it sends to the
 * backend. Tests log a user in with logIn, which creates the account in the backend and saves its
 * id and token on the device. They then call open, which builds the screen and polls until the
 * summary view and movieVo both exist. Any controller that is opened is kept in a field, so
 * tearDown can pause, stop and destroy it before the backend stops.
 */
package com.torravik.movie.yod_v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.UserUtil;

import backend.Backend;
import backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The movie detail (MovieDetailsActivity, opened with mvId as its callers open it) loads the
 * film from the backend stand-in and shows it; the collect button stores the film for the user; the pay
 * row's redeem code opens CouponCodePayActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class MovieDetailTest {
	private Backend backend;
	/**
	 * Stays null in tests that never call open, which is why tearDown checks it.
	 */
	private ActivityController<MovieDetailsActivity> controller;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.pause().stop().destroy();
		}
		backend.stop();
	}

	/**
	 * Polls up to 100 times, sleeping 50 ms and running the main looper's queued work each time
	 * (about 5 seconds in all), then asserts the condition so that a timeout fails the test.
	 */
	static void waitFor(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	static State.User logIn(Backend backend) {
		State.User user = backend.state.addUser("13900000001", "x", "");
		String token = backend.state.login(user);
		UserUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), "" + user.id, token);
		return user;
	}

	private MovieDetailsActivity open(String movieId) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("mvId", movieId);
		controller = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup();
		final MovieDetailsActivity detail = controller.get();
		// Both checks are needed, because the layout can exist before the film data has arrived
		// from the backend.
		waitFor(() -> detail.findViewById(R.id.md_summary) != null && detail.movieVo != null);
		return detail;
	}

	private static String text(MovieDetailsActivity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void detailShowsTheFilmAndCollectsIt() throws Exception {
		State.User user = logIn(backend);
		MovieDetailsActivity detail = open("101");
		assertEquals("山海之间", text(detail, R.id.md_cn_title));
		assertEquals("Between Mountains", text(detail, R.id.md_en_title));
		assertEquals("一个小镇教师与学生们的一年。", text(detail, R.id.md_summary));
		assertEquals("3", text(detail, R.id.md_employee_count));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.md_download).getVisibility());

		detail.findViewById(R.id.md_download).performClick();
		// isStore turns true once the collect request has returned, and the backend's collects
		// must then hold a mark for this user, 1 and film 101.
		waitFor(() -> detail.isStore);
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(backend.state.mark(backend.state.collects, user.id, 1, 101));

		detail.findViewById(R.id.md_pay_layout).performClick(); // 使用兑换码
		// The pay row opens a dialog; tapping its text1 item starts the redeem-code screen.
		ShadowDialog.getLatestDialog().findViewById(android.R.id.text1).performClick();
		assertEquals(CouponCodePayActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFilmOpenedOnTheSameScreenIsTheOneCollected() throws Exception {
		State.User user = logIn(backend);
		// Film 102's summary is emptied in the backend before it is loaded, so its summary title
		// is expected to be hidden.
		backend.state.find("movies", 102).put("summary", ""); // a film without a short summary
		MovieDetailsActivity detail = open("101");
		// newIntent reuses the screen already open on 101; the collect below must then mark 102
		// and leave 101 unmarked.
		controller.newIntent(new Intent(detail, MovieDetailsActivity.class).putExtra("mvId", "102"));
		waitFor(() -> "夜行快车".equals(text(detail, R.id.md_cn_title)));
		assertEquals(View.GONE, detail.findViewById(R.id.md_summary_title).getVisibility());

		detail.findViewById(R.id.md_download).performClick();
		waitFor(() -> detail.isStore);
		assertNotNull(backend.state.mark(backend.state.collects, user.id, 1, 102));
		assertNull(backend.state.mark(backend.state.collects, user.id, 1, 101));
	}

	@Test
	public void quizOpensOnTheMoviesColour() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), UnderstandHowMuchAcitivity.class).putExtra("mvId", "101")
				.putExtra("packageId", "m101").putExtra("peiSe", "#AF1E32").putExtra("cnname", "山海之间");
		UnderstandHowMuchAcitivity quiz = Robolectric.buildActivity(UnderstandHowMuchAcitivity.class, intent).setup().get();
		String page = shadowOf((android.webkit.WebView) quiz.findViewById(R.id.webView)).getLastLoadedUrl();
		// No user is logged in in this test, and the loaded address must carry uid=0; the address
		// itself is the message if the assertion fails.
		assertTrue(page, page.startsWith(ApiUrls.UNDERSTAND_URL) && page.contains("uid=0"));
		// a film without a colour opens the quiz too
		UnderstandHowMuchAcitivity plain = Robolectric.buildActivity(UnderstandHowMuchAcitivity.class,
				new Intent(intent).putExtra("peiSe", "")).setup().get();
		assertTrue(shadowOf((android.webkit.WebView) plain.findViewById(R.id.webView)).getLastLoadedUrl()
				.startsWith(ApiUrls.UNDERSTAND_URL));
	}
}
