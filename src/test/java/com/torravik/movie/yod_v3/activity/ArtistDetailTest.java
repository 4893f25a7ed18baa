/*
 * Opens ArtistDetailActivity for person code p1 against the backend's seeded artist and drives its
 * collect action. open waits on dataLoaded, so clicks never reach an empty screen. collect taps
 * the title's right icon and then the popup row. The order is required because the row lives in
 * the popup that the first click shows.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.logIn;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.ScreenUtil;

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

/**
 * An artist opens from the detail's cast (person_code), shows the artist and their movies, and
 * is collected from the title bar's menu; a logged-out user is sent to log in instead.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class ArtistDetailTest {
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

	private static ArtistDetailActivity open() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity.class).putExtra("person_code", "p1");
		final ArtistDetailActivity artist = Robolectric.buildActivity(ArtistDetailActivity.class, intent).setup().get();
		waitFor(() -> artist.dataLoaded);
		return artist;
	}

	private static void collect(ArtistDetailActivity artist) {
		artist.findViewById(R.id.iv_title_right).performClick();
		artist.popupWindow.getContentView().findViewById(R.id.popu_address_update_row).performClick();
	}

	@Test
	public void artistShowsAndIsCollected() throws Exception {
		State.User user = logIn(backend);
		final ArtistDetailActivity artist = open();
		assertEquals("林远", ((TextView) artist.findViewById(R.id.tv_artist_cnname)).getText().toString());
		assertTrue(((TextView) artist.findViewById(R.id.mvhead)).getText().length() > 0);
		collect(artist);
		// The test waits on the collected flag, and the label must switch to 取消收藏.
		waitFor(() -> !artist.collected);
		assertEquals("取消收藏", artist.collectText.getText().toString());
		// The backend must hold a collect record for this user with the values 101 and 1.
		assertNotNull(backend.state.mark(backend.state.collects, user.id, 101, 1));
	}

	@Test
	public void loggedOutUserIsSentToLogIn() throws Exception {
		ArtistDetailActivity artist = open();
		collect(artist);
		// Without a login, the collect tap starts the screen named by ScreenUtil.LOGIN_ACTIVITY,
		// and no collect is stored.
		assertEquals(ScreenUtil.LOGIN_ACTIVITY, shadowOf(artist).getNextStartedActivity().getComponent().getClassName());
		assertTrue(backend.state.collects.isEmpty());
	}
}
