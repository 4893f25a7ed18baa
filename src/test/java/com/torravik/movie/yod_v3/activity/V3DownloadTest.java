/*
 * Drives the download flow end to end under Robolectric against a local backend that each test
 * starts. Each test logs in, starts a download for film 101 through a real screen or through the
 * service binder, and then polls with waitFor until the task reaches the expected status. setUp
 * creates one DownloadService and registers its binder, so every screen that binds to the service
 * gets that same instance. tearDown destroys the screens recorded in screens, then the service,
 * then the backend. Tasks are looked up through DownloadManager2 by user id and film id, and list
 * rows are read from MyDownloadActivity after its ListView is made to build its items.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.purchase.PurchaseClickListener;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.download.DownloadManager2;
import com.torravik.movie.yod_v3.download.DownloadParam;
import com.torravik.movie.yod_v3.download.DownloadService;
import com.torravik.movie.yod_v3.download.DownloadTask;
import com.torravik.movie.yod_v3.download.ServiceBinder;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.player.activity.PlayerActivity;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A download started from the movie detail's download row (asked on mobile data: 取消 does not download,
 * 确定 does) runs through DownloadService to done, lists in MyDownloadActivity, and is paused, resumed and
 * deleted from that list; a wifi-only one waits off wifi; one started from the player's download button
 * starts the service, which runs it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3DownloadTest {
	private Backend backend;
	private ServiceController<DownloadService> service;
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Every controller added here is paused, stopped and destroyed in tearDown; anything built
	 * without being added must be cleaned up by its own test.
	 */
	private final List<ActivityController<?>> screens = new ArrayList<>();

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
		// Android creates the service that the screens bind to.
		service = Robolectric.buildService(DownloadService.class).create();
		// Robolectric answers any bindService call for this component with this binder, so screens
		// and the test share one running service.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
				service.get().onBind(new Intent()));
	}

	@After
	public void tearDown() {
		for (ActivityController<?> screen : screens) {
			screen.pause().stop().destroy();
		}
		service.destroy();
		backend.stop();
	}

	/**
	 * setup takes the activity through create, start and resume, and the controller is kept so
	 * tearDown can close it.
	 */
	private <T extends Activity> T open(Class<T> screen, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
		screens.add(controller);
		return controller.get();
	}

	/** A wifi-only download of film 101 handed to the service off wifi: it waits for wifi. */
	private String addWifiOnlyTask() {
		// The user id is turned into a string because DownloadParam and DownloadManager2.findTask
		// key tasks by string ids.
		String userId = "" + logIn(backend).id;
		DownloadParam param = new DownloadParam();
		param.userId = userId;
		param.movieId = "101";
		param.cnName = "山海之间";
		// The only quality entry points at the backend's m101_1 playlist, whose first piece the
		// wifi test later finds on disk.
		param.movieJson = "{\"standardQulity\":{\"url\":\"" + backend.state.url("media/m101_1.m3u8") + "\"}}";
		param.allowNetworkType = DownloadTask.ALLOW_NETWORK_TYPE_WIFI;
		((ServiceBinder) service.get().onBind(new Intent())).addTask(param);
		// Robolectric's default network is mobile data, so a wifi-only task is parked at once
		// instead of running.
		assertEquals(DownloadTask.STATUS_WAITING_FOR_WIFI, task(userId).getStatus());
		return userId;
	}

	private static DownloadTask task(String userId) {
		return DownloadManager2.findTask(userId, "101");
	}

	/**
	 * populateItems makes the ListView create its child views, so getChildAt(0) returns the first
	 * row. Callers call this again after each change rather than keeping a row that may have been
	 * redrawn.
	 */
	private static View row(MyDownloadActivity list) {
		ListView listView = (ListView) list.findViewById(R.id.listview);
		shadowOf(listView).populateItems();
		return listView.getChildAt(0);
	}

	private static String status(View row) {
		return ((TextView) row.findViewById(R.id.v3dl_status)).getText().toString();
	}

	@Test
	public void downloadFromDetailRunsToDoneListsAndDeletes() throws Exception {
		final String userId = "" + logIn(backend).id;
		Intent intent = new Intent(app, MovieDetailsActivity.class).putExtra("mvId", "101");
		final MovieDetailsActivity detail = open(MovieDetailsActivity.class, intent);
		waitFor(() -> detail.movieVo != null);
		// This first attempt is dismissed with the cancel button, so isDownloading stays false and
		// no task exists.
		detail.findViewById(2131297422).performClick(); // the download row, on Robolectric's mobile data: asks
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();
		assertFalse(detail.isDownloading);
		assertNull(task(userId));
		detail.findViewById(2131297422).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		// The second OK answers the dialog that appears for the first download only.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick(); // the first download's storage place
		waitFor(() -> task(userId) != null && task(userId).getStatus() == DownloadTask.STATUS_FINISHED);
		File dir = new File(task(userId).getDownloadSavePath());
		assertEquals(5, task(userId).getTotalCount()); // the playlist, its two pieces, the two actors' photos
		assertTrue(new File(dir, "m101_2.m3u8").isFile() && new File(dir, "m101_2_2.ts").isFile());

		MyDownloadActivity list = open(MyDownloadActivity.class, null);
		View row = row(list);
		assertEquals("山海之间", ((TextView) row.findViewById(R.id.v3dl_name)).getText().toString());
		assertEquals("已完成", status(row));
		// Edit mode puts delete buttons on the rows, so the row is read again before its delete
		// button is clicked.
		list.findViewById(R.id.edit).performClick();
		row(list).findViewById(R.id.v3dl_delete).performClick();
		waitFor(() -> task(userId) == null);
		// Deleting the task also removes its save directory and leaves the list showing its empty
		// layout.
		assertFalse(dir.exists());
		assertEquals(View.VISIBLE, list.findViewById(R.id.empty_layout).getVisibility());
	}

	@Test
	public void wifiOnlyDownloadWaitsForWifiAndIsPausedAndResumedFromTheList() throws Exception {
		// the list is open, empty, and left while the download is added
		ActivityController<MyDownloadActivity> screen = Robolectric.buildActivity(MyDownloadActivity.class).setup();
		screens.add(screen);
		// The list is left before the task exists, so restarting it checks that it reloads on
		// return instead of keeping its empty view.
		screen.pause().stop();
		final String userId = addWifiOnlyTask();
		MyDownloadActivity list = screen.restart().resume().get();
		assertEquals(View.GONE, list.findViewById(R.id.empty_layout).getVisibility());
		assertEquals(View.VISIBLE, list.findViewById(R.id.listview).getVisibility());
		assertEquals("等待WIFI", status(row(list)));
		// Clicking a waiting row pauses it.
		row(list).performClick();
		waitFor(() -> "已暂停".equals(status(row(list))));
		assertEquals(DownloadTask.STATUS_PAUSED, task(userId).getStatus());

		// The active network becomes connected wifi, so the next click resumes a task that is now
		// allowed to run.
		shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		row(list).performClick();
		waitFor(() -> "已完成".equals(status(row(list))));
		assertNull(task(userId).getError());
		assertTrue(new File(task(userId).getDownloadSavePath(), "m101_1_0.ts").isFile());
	}

	@Test
	public void allowingMobileDownloadInTheSettingsResumesAWaitingDownload() throws Exception {
		final String userId = addWifiOnlyTask();
		SettingActivity setting = open(SettingActivity.class, null);
		// Turning on mobile-data downloads asks for confirmation first, and the OK button saves
		// the setting and sends the refresh command.
		setting.findViewById(R.id.cb_setting_gprs_download).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		Intent refresh = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.refreshSettingAction, refresh.getAction());
		// Robolectric only records startService, so the recorded intent is handed by hand to the
		// shared service instance.
		service.get().onStartCommand(refresh, 0, 1); // Android hands the command to the running service
		waitFor(() -> task(userId).getStatus() == DownloadTask.STATUS_FINISHED);
	}

	@Test
	public void downloadFromThePlayerStartsTheServiceThatRunsItToDone() throws Exception {
		final String userId = "" + logIn(backend).id;
		// Mobile-data downloads are allowed beforehand, so the player's button downloads without a
		// dialog.
		UserUtil.put(app, "allow_gprs_download", true);
		Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
		// A bare Activity hosts the purchase listener, and the test waits for the listener to
		// start the player before opening that intent.
		new PurchaseClickListener(detail, "101", "", false, null, "", null).execute();
		waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
		open(PlayerActivity.class, shadowOf(detail).getNextStartedActivity()).findViewById(ViewIds.download_button).performClick();
		// The player only queues the task and starts the service, so the task is still pending at
		// this point.
		assertEquals(DownloadTask.STATUS_PENDDING, task(userId).getStatus());

		Intent start = shadowOf(app).getNextStartedService();
		assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
		// This second service is built from the start intent that the player sent, and it runs the
		// task. It is destroyed here because tearDown only handles the shared service.
		ServiceController<DownloadService> started = Robolectric.buildService(DownloadService.class, start).create();
		waitFor(() -> task(userId).getStatus() == DownloadTask.STATUS_FINISHED);
		started.destroy();
	}
}
