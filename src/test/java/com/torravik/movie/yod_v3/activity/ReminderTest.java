/*
 * Schedules an alarm for movie 101 at the current time and fires it through Robolectric's shadow
 * AlarmManager. The test then follows the screens that come from it: the receiver shows a toast
 * and starts AlarmDialogActivity, whose view button opens MovieDetailsActivity and whose cancel
 * button finishes the dialog. A MyWarningDBvo row with the same id and time is written first
 * through the application's ORMLite helper, so the receiver finds a stored reminder. Tear-down
 * releases that helper so the next test gets a new one.
 */
package com.torravik.movie.yod_v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.db.MyWarningDBvo;
import com.torravik.movie.yod_v3.service.AlarmReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Reminder: a want-list alarm set the way Add2WantListActivity sets it fires AlarmReceiver, which opens
 * AlarmDialogActivity; its "查看" opens the movie detail. A stored reminder in the same time bucket is matched.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class ReminderTest {

	/** AlarmReceiver holds the ORMLite helper for good (as on a device); hand it back for the next test. */
	@After
	public void tearDown() {
		OpenHelperManager.releaseHelper();
	}

	@Test
	public void alarmRaisesTheReminderThatLeadsToTheMovie() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		long now = System.currentTimeMillis();
		// The stored reminder and the alarm extras share the same id and the same `now`, so the
		// receiver's lookup matches this row.
		YodApplication.getInstance().getDatabaseHelper().getDao(MyWarningDBvo.class)
				.createOrUpdate(new MyWarningDBvo(101, now));
		Intent alarm = new Intent(app, AlarmReceiver.class).putExtra("mvId", 101).putExtra("timePoint", now);
		AlarmManager manager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		// Request code 101 ties the PendingIntent to this movie. FLAG_IMMUTABLE is needed for
		// getBroadcast on recent Android levels.
		manager.set(AlarmManager.RTC_WAKEUP, now, PendingIntent.getBroadcast(app, 101, alarm, PendingIntent.FLAG_IMMUTABLE));

		// Sends the scheduled PendingIntent directly instead of waiting for the clock, which
		// delivers the broadcast to AlarmReceiver.
		shadowOf(manager).getNextScheduledAlarm().operation.send();
		// Runs the main looper's queued work so the receiver's toast and activity start have
		// happened before the asserts.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals(" 启动Service播放音乐", ShadowToast.getTextOfLatestToast());
		// Uses SettingsTest's helper, which takes the next started activity, checks its class and
		// builds it with that intent.
		AlarmDialogActivity dialog = SettingsTest.next(AlarmDialogActivity.class);
		dialog.findViewById(R.id.tv_chakan).performClick();
		Intent detail = shadowOf(app).getNextStartedActivity();
		assertEquals(MovieDetailsActivity.class.getName(), detail.getComponent().getClassName());
		dialog.findViewById(R.id.tv_cancel).performClick();
		assertTrue(dialog.isFinishing());
	}
}
