/*
 * Checks the recommend screen under Robolectric: with the local Backend running it polls until the
 * offer text arrives and compares the message, the invite line and the invite button; with the
 * backend stopped it waits for the no-network cover and the error toast.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;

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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The recommend screen shows the service's recommend offer; without an answer it says the data is wrong. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class RecommendTest {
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
	public void recommendOfferShows() throws Exception {
		RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		TextView message = a.findViewById(R.id.tv_message);
		// The message is filled from the service answer, so the test polls until it has text.
		waitFor(() -> message.getText().length() > 0);
		assertEquals("你将获得 7 天会员", message.getText().toString());
		assertEquals("邀请好友注册成功，各得 7 天VIP会员", ((TextView) a.findViewById(R.id.tv_invite)).getText().toString());
		// The invite button is expected to be enabled once the offer has loaded.
		assertEquals(true, a.findViewById(R.id.tv_invite_btn).isEnabled());
	}

	@Test
	public void noAnswerShowsDataError() throws Exception {
		// Stopped before the screen is built, so its first request gets no answer; tearDown calls
		// stop on it again.
		backend.stop();
		RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
		waitFor(() -> a.findViewById(R.id.v_no_net).getVisibility() == View.VISIBLE);
		assertEquals("服务端数据出错", ShadowToast.getTextOfLatestToast());
	}
}
