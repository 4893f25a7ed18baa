/*
 * Drives three profile screens under Robolectric against a backend started fresh for each test.
 * Each test logs a user in and seeds the backend's state directly. It then builds the activity,
 * acts on its views and polls with waitFor until the screen's asynchronous request has landed, and
 * only then asserts. ApiUrls.load is called only after the backend is started and pointed to.
 * Teardown stops the backend, so no test sees another's users or marks.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.V3Tests;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.vo.AcceptAddrVo;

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
 * The delivery address is saved and handed back to the profile; a wrong phone is refused;
 * the watched achievements list a year and open its films; another user's centre shows their profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3ProfileTest {
	/**
	 * A new backend for every test; the tests both seed its state object and read back from it
	 * what the screens sent.
	 */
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
	public void addressIsSavedAndHandedBack() throws Exception {
		// logIn returns the backend's own user record, which is later read to see what the server
		// stored for this user.
		State.User u = V3Tests.logIn(backend, "13700000001");
		final AddAcceptAddrActivity addr = Robolectric.buildActivity(AddAcceptAddrActivity.class).setup().get();
		((EditText) addr.findViewById(R.id.edittext_city)).setText("北京");
		((EditText) addr.findViewById(R.id.edittext_county)).setText("朝阳区");
		((EditText) addr.findViewById(R.id.editText_shopname)).setText("建国路 1号");
		((EditText) addr.findViewById(R.id.edit_name)).setText("张三");
		((EditText) addr.findViewById(R.id.editText_number)).setText("1370000000");
		addr.findViewById(R.id.Tv_addtag_save_bottom).performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		assertFalse(addr.isFinishing());

		((EditText) addr.findViewById(R.id.editText_number)).setText("13700000009");
		// The second save, now with eleven digits, goes through a request, so the test waits for
		// the activity to finish instead of asserting at once.
		addr.findViewById(R.id.Tv_addtag_save_bottom).performClick();
		waitFor(addr::isFinishing);
		// The street typed into editText_shopname is what the backend stored under recaddr, which
		// pins the field-to-parameter mapping.
		assertEquals("建国路 1号", u.extra.get("recaddr"));
		// The saved address travels back to the caller as a Serializable extra named acceptInfo in
		// the result intent.
		AcceptAddrVo back = (AcceptAddrVo) shadowOf(addr).getResultIntent().getSerializableExtra("acceptInfo");
		assertEquals("13700000009", back.phone);
	}

	@Test
	public void achievementsListTheYearAndItsFilms() throws Exception {
		State.User u = V3Tests.logIn(backend, "13700000002");
		// One watch mark of kind 1 on item 101 for this user, stamped with the current time so it
		// falls in the current year.
		State.Mark seen = new State.Mark();
		seen.userId = u.id;
		seen.kind = 1;
		seen.itemId = 101;
		seen.time = System.currentTimeMillis();
		backend.state.history.add(seen);
		final MyWatchedAchievementsActivity a = Robolectric.buildActivity(MyWatchedAchievementsActivity.class).setup().get();
		final LinearLayout rows = (LinearLayout) a.findViewById(R.id.ll_achievements);
		// Rows are added when the history request answers; one mark in one year must give exactly
		// one row.
		waitFor(() -> rows.getChildCount() == 1);
		TextView row = (TextView) rows.getChildAt(0);
		// The row text is the mark's four-digit year, then 年, then the count of films seen that
		// year; with the single mark above the count is 1.
		assertEquals(State.format("yyyy", seen.time) + "年  看过 1 部", row.getText().toString());
		row.performClick();
		// Clicking the row starts YearMoviesActivity; the test builds that screen from the started
		// intent so the year it carries is kept.
		Intent next = shadowOf(a).getNextStartedActivity();
		YearMoviesActivity year = Robolectric.buildActivity(YearMoviesActivity.class, next).setup().get();
		assertEquals(1, ((GridView) year.findViewById(R.id.gv_year_movie_board)).getAdapter().getCount());
	}

	@Test
	public void anotherUsersCentreShowsTheirProfile() throws Exception {
		V3Tests.logIn(backend, "13700000003");
		// The other user is added straight into backend state and never logs in; the viewer is
		// still the user logged in just above.
		State.User other = backend.state.addUser("13700000004", "pwd", "别人");
		other.extra.put("signature", "爱看电影");
		// One collect mark for the other user, so the stored strip must end up with exactly one
		// child.
		backend.state.putMark(backend.state.collects, other.id, 1, 101);
		// The screen takes the user id as a String extra named muserid, so the numeric id is
		// converted first.
		Intent open = new Intent().putExtra("muserid", String.valueOf(other.id));
		final PersonCenterShowOtherActivity a = Robolectric.buildActivity(PersonCenterShowOtherActivity.class, open).setup().get();
		// Polls until center_name can be found, and only then reads the header views.
		waitFor(() -> a.findViewById(R.id.center_name) != null);
		assertEquals("别人", ((TextView) a.findViewById(R.id.center_name)).getText().toString());
		assertEquals("爱看电影", ((TextView) a.findViewById(R.id.center_signature)).getText().toString());
		assertEquals(1, ((LinearLayout) a.findViewById(R.id.center_stored)).getChildCount());
	}
}
