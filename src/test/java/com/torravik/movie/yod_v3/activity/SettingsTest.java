/*
 * Drives the settings screens against a backend started for each test. Each screen is reached by
 * clicking on the screen before it, and the started intent is turned into a built activity by
 * `next`. The first test checks settings in two places. The download quality and the mobile-play
 * switch are stored on the device and read back by rebuilding the screen. The personal-page
 * switches are saved to the user record's extra map when the screen pauses and reloaded from
 * there. The second test checks that feedback is refused while empty and then sent as a report.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import backend.Backend;
import backend.State;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.V3Tests;
import com.torravik.movie.yod_v3.util.UserUtil;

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
 * Settings reached from the main screen; a quality choice and a mobile-network switch are saved and read
 * back, the personal page's switches go to the stand-in and come back; feedback is refused empty and sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class SettingsTest {
	private Backend backend;

	@Before
	public void setUp() {
		// A new backend is started for every test and stopped in tearDown, so state such as users
		// and reports never carries over between tests.
		backend = Backend.startAndPoint();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Robolectric records started activities without launching them. This helper pops the next
	 * recorded intent, asserts its target class, and builds and sets up that activity with the
	 * same intent so it sees the extras. Calls must follow the order in which activities were
	 * started.
	 */
	static <T extends Activity> T next(Class<T> type) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static boolean checked(Activity a, int id) {
		return ((CheckBox) a.findViewById(id)).isChecked();
	}

	@Test
	public void settingsAreSavedAndReadBack() throws Exception {
		// Keeps the server-side user record so the test can edit its extra map before the personal
		// page loads and read it after the page saves.
		State.User user = V3Tests.logIn(backend, "13900000011");
		SecondActivity2 main = Robolectric.buildActivity(SecondActivity2.class).setup().get();
		main.findViewById(R.id.iv_home_settings).performClick();
		SettingActivity setting = next(SettingActivity.class);

		setting.findViewById(R.id.rl_setting_select_download_quality).performClick();
		SelectDownloadQualityActivity quality = next(SelectDownloadQualityActivity.class);
		// The second quality is the one checked before any choice is made.
		assertTrue(checked(quality, R.id.cb_select_quality_second));
		quality.findViewById(R.id.cb_select_quality_third).performClick();
		// Builds a fresh screen so the checked box comes from the saved choice, not from the old
		// screen's views.
		quality = Robolectric.buildActivity(SelectDownloadQualityActivity.class).setup().get();
		assertTrue(checked(quality, R.id.cb_select_quality_third));
		assertFalse(checked(quality, R.id.cb_select_quality_second));

		setting.findViewById(R.id.cb_setting_gprs_play).performClick();
		// The first click leaves the box unchecked because a confirmation dialog is shown first.
		// Only the dialog's OK checks it and stores allow_gprs_play as true.
		assertFalse(checked(setting, R.id.cb_setting_gprs_play));
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		assertTrue(checked(setting, R.id.cb_setting_gprs_play));
		assertTrue(UserUtil.getParam(setting, "allow_gprs_play", false));

		// Set before the page opens so it loads this value. The later asserts show that "0" goes
		// with a checked switch: myComment "0" shows checked, and checking the movie-collection
		// switch saves myMvStore as "0".
		user.extra.put("show.myComment", "0");
		setting.findViewById(R.id.rl_setting_show_center).performClick();
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		ActivityController<ShowCenterContentActivity> show =
				Robolectric.buildActivity(ShowCenterContentActivity.class, intent).setup();
		CheckBox movies = (CheckBox) show.get().findViewById(R.id.cb_personcenter_moviecollection_switch);
		waitFor(() -> checked(show.get(), R.id.cb_personcenter_mycomment_switch));
		assertFalse(movies.isChecked());
		movies.performClick();
		// Pausing the screen is what sends the switch values, so the wait below only succeeds
		// after this call.
		show.pause();
		waitFor(() -> "0".equals(user.extra.get("show.myMvStore")));
		assertEquals("0", user.extra.get("show.myComment"));
		assertEquals("1", user.extra.get("show.myOtherStore"));
		// A new screen reloads from the saved record, so the movie-collection switch must now come
		// up checked.
		ShowCenterContentActivity again = Robolectric.buildActivity(ShowCenterContentActivity.class).setup().get();
		waitFor(() -> checked(again, R.id.cb_personcenter_moviecollection_switch));
	}

	@Test
	public void feedbackIsRefusedEmptyAndSent() throws Exception {
		FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		// With the content field still empty, clicking send only shows a toast.
		feedback.findViewById(R.id.feedback_btn).performClick();
		assertEquals("反馈不能为空", ShadowToast.getTextOfLatestToast());
		((EditText) feedback.findViewById(R.id.feedback_content_edit)).setText("播放卡顿");
		feedback.findViewById(R.id.feedback_btn).performClick();
		waitFor(feedback::isFinishing);
		// The backend records each report as a map. The sent feedback is found by its "report"
		// value.
		assertTrue(backend.state.reports.stream().anyMatch(r -> "v3 feedback".equals(r.get("report"))));
	}
}
