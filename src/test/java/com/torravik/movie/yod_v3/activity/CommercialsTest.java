/*
 * Runs the start-up screens against the backend to check the curtain ad and the start page. The
 * curtain test turns haveCurtain on in the backend catalogue and lets SplashActivity store it in
 * the preferences. It then follows the started intents in order: splash to SecondActivity2,
 * SecondActivity2 to CommercialsActivity, and the curtain image to CommonWebViewActivity. Each
 * getNextStartedActivity call takes the next intent off the application's queue, so the calls must
 * follow the order in which the screens start them.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backend.Backend;
import backend.State;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.V3Tests;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

/** A curtain ad of the start-up answer is shown over the main screen, and a touch opens its page; its start page does not stop the start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class CommercialsTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@SuppressWarnings("unchecked")
	@Test
	public void curtainOfTheStartUpIsShownAndOpensItsPage() throws Exception {
		((Map<String, Object>) backend.state.catalogue.get("v3")).put("haveCurtain", 1);
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication shadowApp = shadowOf(app);
		Robolectric.buildActivity(SplashActivity.class).setup();
		// The preference reads as empty until SplashActivity has written the value from the
		// start-up answer.
		waitFor(() -> !"".equals(UserUtil.getValue(app, "haveCurtain", "")));
		// Runs 3000 ms of scheduled work so the splash screen moves on to the main screen.
		V3Tests.idleFor(3000);
		Intent main = shadowApp.getNextStartedActivity();
		Robolectric.buildActivity(SecondActivity2.class, main).setup();
		Intent ad = shadowApp.getNextStartedActivity();
		assertEquals(CommercialsActivity.class.getName(), ad.getComponent().getClassName());

		CommercialsActivity curtain = Robolectric.buildActivity(CommercialsActivity.class, ad).setup().get();
		// Opening the ad screen has already cleared the stored flag.
		assertEquals("", UserUtil.getValue(app, "haveCurtain", ""));
		curtain.findViewById(R.id.curtainImage).performClick();
		Intent page = shadowApp.getNextStartedActivity();
		assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(backend.state.url("media/curtain.html"), page.getStringExtra("WEB_URL"));
	}

	@SuppressWarnings("unchecked")
	@Test
	public void aStartPageUpdatedTheDayAfterTheFirstStartStillLeadsToTheMainScreen() throws Exception {
		Map<String, Object> startUp = (Map<String, Object>) ((Map<String, Object>) backend.state.catalogue.get("v3")).get("startUp");
		startUp.put("status", "0");
		startUp.put("updatedate", State.format("yyyyMMdd", State.day(1).getTimeInMillis()));
		Application app = RuntimeEnvironment.getApplication();
		// firstTime is today and the start page's update date is tomorrow; with startpagetime 1
		// the splash must still reach the main screen.
		UserUtil.putValue(app, "firstTime", State.format("yyyyMMdd", State.day(0).getTimeInMillis()));
		UserUtil.putValue(app, "startpagetime", "1");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		waitFor(() -> YodApplication.openCpAd);
		V3Tests.idleFor(3000);
		assertTrue(splash.isFinishing());
		assertEquals(SecondActivity2.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Built with no intent and no stored curtain, the ad screen finishes during setup and starts
	 * nothing.
	 */
	@Test
	public void withoutCurtainTheAdScreenClosesAtOnce() {
		CommercialsActivity curtain = Robolectric.buildActivity(CommercialsActivity.class).setup().get();
		assertEquals(true, curtain.isFinishing());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
