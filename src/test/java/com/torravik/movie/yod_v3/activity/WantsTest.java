/*
 * Covers the want list and the show reminder. The first test seeds a want mark, lists it in
 * MyWantsActivity and removes it in edit mode, checking both the backend's marks and the
 * empty-state tip. The other tests open Add2WantListActivity from the intent FavoriteManager
 * starts, set its wheels and save. They then read the ORMLite table of MyWarningDBvo and the
 * shadow AlarmManager to confirm that the stored show time and the scheduled alarm agree.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.torravik.movie.player.FavoriteManager;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.V3Tests;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.db.MyWarningDBvo;
import com.torravik.movie.yod_v3.service.AlarmReceiver;
import com.torravik.movie.yod_v3.widget.WheelVerticalView;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;

/**
 * The wants are listed, and one taken off in edit mode leaves the stand-in's list and the screen; the
 * player's want button opens Add2WantListActivity, whose chosen day and time are stored and set as the alarm
 * (earlier by the chosen lead time).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class WantsTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
	}

	@After
	public void tearDown() {
		backend.stop();
		OpenHelperManager.releaseHelper(); // taken by Add2WantListActivity
	}

	@Test
	public void wantsAreListedAndTakenOff() throws Exception {
		State.User user = V3Tests.logIn(backend, "13900000031");
		// A want of kind 1 on item 101 for the logged-in user, so the grid must list exactly one
		// film.
		backend.state.putMark(backend.state.wants, user.id, 1, 101);
		MyWantsActivity a = Robolectric.buildActivity(MyWantsActivity.class).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.mWatched_grid);
		// The grid's adapter is set once the request answers, so the test waits for both the
		// adapter and its single item.
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);

		// The title's right control switches the screen into edit mode, in which an item's mark
		// control removes it.
		a.findViewById(R.id.iv_title_right).performClick();
		// Position 0's view is built from the adapter, in the current edit state, to reach its
		// remove control.
		View item = grid.getAdapter().getView(0, null, grid);
		item.findViewById(R.id.v3l_movie_mark).performClick();
		// The removal is checked on the backend first, then the screen's refresh: an empty grid
		// with the no-program tip shown.
		waitFor(() -> backend.state.marks(backend.state.wants, user.id, 1).isEmpty());
		waitFor(() -> grid.getAdapter().getCount() == 0 && a.findViewById(R.id.tv_noProgram_tip).isShown());
	}

	@Test
	public void chosenReminderIsStoredAndSetThenCancelled() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// FavoriteManager, given only the movie id 101, starts the add-to-wants screen from the
		// application, and the test takes that started intent.
		new FavoriteManager("101", null, null, null, null).showFavoriteDialog(app);
		Intent open = shadowOf(app).getNextStartedActivity();
		Add2WantListActivity a = Robolectric.buildActivity(Add2WantListActivity.class, open).setup().get();
		((WheelVerticalView) a.findViewById(R.id.wv_date)).setCurrentItem(11); // tomorrow
		((WheelVerticalView) a.findViewById(R.id.wv_hour)).setCurrentItem(20);
		((WheelVerticalView) a.findViewById(R.id.wv_minute)).setCurrentItem(30);
		// Saving stores the reminder and schedules the alarm in the same step.
		a.findViewById(R.id.tv_title_right).performClick();

		// The expected show time is tomorrow at 20:30:00.000. Seconds and milliseconds are zeroed
		// because the wheels set only day, hour and minute.
		Calendar when = Calendar.getInstance();
		when.add(Calendar.DAY_OF_MONTH, 1);
		when.set(Calendar.HOUR_OF_DAY, 20);
		when.set(Calendar.MINUTE, 30);
		when.set(Calendar.SECOND, 0);
		when.set(Calendar.MILLISECOND, 0);
		Dao<MyWarningDBvo, Integer> dao = YodApplication.getInstance().getDatabaseHelper().getDao(MyWarningDBvo.class);
		// Only one reminder has been saved, so row 0 is that one.
		MyWarningDBvo stored = dao.queryForAll().get(0);
		assertEquals(101, stored.getMvId());
		// With no lead time chosen, the stored show time and the alarm's trigger time are the same
		// instant.
		assertEquals(when.getTimeInMillis(), stored.getTimePoint());
		AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(manager).getNextScheduledAlarm();
		assertEquals(when.getTimeInMillis(), alarm.triggerAtTime);
		// The alarm's PendingIntent is aimed at AlarmReceiver.
		assertEquals(AlarmReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

		// tv_quxiao cancels the reminder: the scheduled alarm is gone and the table row is
		// deleted.
		a.findViewById(R.id.tv_quxiao).performClick();
		assertNull(shadowOf(manager).getNextScheduledAlarm());
		assertTrue(dao.queryForAll().isEmpty());
	}

	@Test
	public void aLeadTimeSetsTheAlarmThatMuchEarlier() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		new FavoriteManager("101", null, null, null, null).showFavoriteDialog(app);
		Add2WantListActivity a = Robolectric.buildActivity(Add2WantListActivity.class,
				shadowOf(app).getNextStartedActivity()).setup().get();
		((WheelVerticalView) a.findViewById(R.id.wv_date)).setCurrentItem(11); // tomorrow
		// tv_tixing opens a popup of lead times; picking tv_1h sets the label to one hour.
		a.findViewById(R.id.tv_tixing).performClick();
		shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_1h).performClick();
		assertEquals("1小时", ((TextView) a.findViewById(R.id.tv_tixing)).getText().toString());
		a.findViewById(R.id.tv_title_right).performClick();

		long show = YodApplication.getInstance().getDatabaseHelper().getDao(MyWarningDBvo.class).queryForAll().get(0)
				.getTimePoint();
		AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// One hour is 60 × 60 × 1000 = 3,600,000 ms. The stored time stays the show time, and only
		// the alarm fires that much earlier.
		assertEquals(show - 60 * 60 * 1000, shadowOf(manager).getNextScheduledAlarm().triggerAtTime);
	}
}
