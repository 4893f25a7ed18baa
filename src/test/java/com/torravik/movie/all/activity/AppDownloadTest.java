/*
 * Robolectric tests of offline download from the detail screen through DownloadService, with tasks
 * checked in the cache tab. Each test logs in a user, sets the network type and starts a download
 * through ShareClickListener, then polls the user's first stored task through task; row and text
 * lay out the RecyclerView and read its first row. The first test pauses, resumes, finishes and
 * deletes a download while backend.mediaGate holds a segment back. The second shows a download
 * waiting on mobile data and finishing on Wi-Fi. The third cuts the connection mid-way. setUp
 * empties the task table and binds the service, and tearDown destroys it, closes players and stops
 * the backend.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.pauseBeforeTap;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.j256.ormlite.table.TableUtils;
import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;

import com.torravik.movie.all.download.DownloadService;
import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.download.DownloadTaskDao;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Offline download from the detail screen through DownloadService into youdb.db, shown, paused, resumed and deleted in the cache tab. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    private Backend backend;
    private DownloadService service;

    @Before
    public void setUp() throws Exception {
        backend = Backend.startAndPoint();
        // youdb.db's helper is held for the process (OpenHelperManager): each test starts with no tasks
        DownloadTaskDao.queryUserTasks("0");
        TableUtils.clearTable(((YOUApplication) RuntimeEnvironment.getApplication()).downloadDatabaseHelper
                .getConnectionSource(), DownloadTask.class);
        // Android binds the app's own DownloadService: here the host hands its binder to bindService
        Context app = RuntimeEnvironment.getApplication();
        // create runs onCreate before onBind, so the binder handed to bindService belongs to a
        // created service.
        service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        service.onDestroy(); // the manager ends its threads
        Players.closeAll();
        backend.stop();
    }

    @Test
    public void aMovieDownloadPausesResumesRunsToDoneAndIsDeleted() throws Exception {
        State.User user = Players.logIn(backend, 1);
        Players.network(android.net.ConnectivityManager.TYPE_WIFI);
        // A latch of count 1, released by countDown later, catches the download part-way.
        backend.mediaGate = new CountDownLatch(1);
        PlayDetailActivity.startByMovieId(Players.host(), 101);
        PlayDetailActivity detail = Players.open(PlayDetailActivity.class).get();
        waitFor(() -> detail.movieInfo != null);
        // Called directly with a null view to start the download for the loaded movie.
        new ShareClickListener(detail).onClick(null);
        // the playlist is parsed into subtitle, playlist and 3 segments; the first segment is held by the stand-in
        waitFor(() -> task(user) != null && task(user).getTotalCount() == 5 && task(user).getDownIndex() == 2);
        assertEquals("山海之间", task(user).getCnName());

        // The cache pager is opened with type 0; its RecyclerView rv_movie_buffer lists the tasks.
        MyPagerFragmentsActivity cache = Robolectric.buildActivity(MyPagerFragmentsActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MyPagerFragmentsActivity.class)
                        .putExtra("type", 0)).setup().get();
        RecyclerView list = cache.findViewById(R.id.rv_movie_buffer);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("山海之间", text(list, R.id.tv_title));

        // the running task's icon pauses it, the paused task's icon resumes it (queued behind the held thread)
        pauseBeforeTap();
        row(list).findViewById(R.id.iv_downloadIcon).performClick();
        // Waits on both the row label and the stored status, since the screen and the database
        // update separately.
        waitFor(() -> "已暂停".equals(text(list, R.id.tv_download_status)) && task(user).getStatus() == 2);
        pauseBeforeTap();
        row(list).findViewById(R.id.iv_downloadIcon).performClick();
        waitFor(() -> "下载排队中".equals(text(list, R.id.tv_download_status)));

        // Releasing the latch lets the held segment and the remaining parts finish.
        backend.mediaGate.countDown();
        waitFor(() -> task(user).getStatus() == 4 && "下载完成".equals(text(list, R.id.tv_download_status)));
        // All five parts (subtitle, playlist and three segments) end up as files in the save
        // folder.
        assertEquals(5, new File(task(user).getDownloadSavePath()).list().length);
        // The segment's body names the file it was served for, which shows the right segment was
        // saved under the right name.
        assertEquals("media m101_2_2.ts\n", new String(Files.readAllBytes(
                new File(task(user).getDownloadSavePath(), "m101_2_2.ts").toPath()), "UTF-8"));

        // edit mode, all selected, delete: the row, the task and its files go
        File saved = new File(task(user).getDownloadSavePath());
        // tv_all_check and tv_delete are looked up in the list's parent page, while the edit
        // toggle is on the activity.
        View page = (View) list.getParent();
        // (each click is let through the buttons' shared debounce before the next)
        for (View button : new View[] {cache.findViewById(R.id.tv_headRight), page.findViewById(R.id.tv_all_check),
                page.findViewById(R.id.tv_delete)}) {
            button.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // Waits until the database row, the adapter item and the folder on disk are all gone.
        waitFor(() -> task(user) == null && list.getAdapter().getItemCount() == 0 && !saved.exists());
    }

    @Test
    public void onMobileDataAWifiOnlyDownloadWaitsForWifiInTheChosenClarity() throws Exception {
        State.User user = Players.logIn(backend, 1);
        Players.network(android.net.ConnectivityManager.TYPE_MOBILE);
        // Tapping rl_720p in CacheClarityActivity chooses the clarity before the download starts;
        // the playlist name checked below follows from that choice.
        Robolectric.buildActivity(CacheClarityActivity.class).setup().get().findViewById(R.id.rl_720p).performClick();
        PlayDetailActivity.startByMovieId(Players.host(), 101);
        PlayDetailActivity detail = Players.open(PlayDetailActivity.class).get();
        waitFor(() -> detail.movieInfo != null);
        new ShareClickListener(detail).onClick(null);
        waitFor(() -> task(user) != null && task(user).getStatus() == 7);
        // The playlist name differs from the m101_2 files downloaded in the first test.
        assertTrue(task(user).getM3u8().endsWith("/m101_3.m3u8"));

        MyPagerFragmentsActivity cache = Robolectric.buildActivity(MyPagerFragmentsActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MyPagerFragmentsActivity.class)
                        .putExtra("type", 0)).setup().get();
        RecyclerView list = cache.findViewById(R.id.rv_movie_buffer);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("等待WiFi网络", text(list, R.id.tv_download_status));
        // a tap on mobile data leaves it waiting; on Wi-Fi it runs to done
        pauseBeforeTap();
        row(list).findViewById(R.id.iv_downloadIcon).performClick();
        // There is no change to wait for, so a fixed sleep gives the service time to act before
        // the status is checked as unchanged.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(7, task(user).getStatus());
        // Switching to Wi-Fi before the second tap lets the same task run to the end.
        Players.network(android.net.ConnectivityManager.TYPE_WIFI);
        pauseBeforeTap();
        row(list).findViewById(R.id.iv_downloadIcon).performClick();
        waitFor(() -> task(user).getStatus() == 4 && "下载完成".equals(text(list, R.id.tv_download_status)));
    }

    @Test
    public void aDownloadThatMayUseAnyNetworkStopsWhenTheConnectionIsLost() throws Exception {
        State.User user = Players.logIn(backend, 1);
        Players.network(android.net.ConnectivityManager.TYPE_WIFI);
        // Sets allowed_network_type to true, the setting under which this download may use any
        // network.
        com.torravik.movie.all.util.PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), "allowed_network_type", true);
        backend.mediaGate = new CountDownLatch(1);
        PlayDetailActivity.startByMovieId(Players.host(), 101);
        PlayDetailActivity detail = Players.open(PlayDetailActivity.class).get();
        waitFor(() -> detail.movieInfo != null);
        new ShareClickListener(detail).onClick(null);
        waitFor(() -> task(user) != null && task(user).getDownIndex() == 2);

        shadowOf((android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The connectivity broadcast is delivered by calling onStartCommand with its action
        // directly.
        service.onStartCommand(new android.content.Intent(DownloadService.CONNECTIVITY_CHANGED_ACTION), 0, 1);
        waitFor(() -> task(user).getStatus() == 6);
        // The latch is released only after the stop, so a thread that kept going would still be
        // able to finish.
        backend.mediaGate.countDown();
        // the thread was told to stop: the film is not downloaded on
        Thread.sleep(3000);
        // Neither the finished status nor a full part count is reached after the wait.
        assertTrue(task(user).getStatus() != 4 && task(user).getFinishedCount() < task(user).getTotalCount());
    }

    private static DownloadTask task(State.User user) {
        List<DownloadTask> tasks = DownloadTaskDao.queryUserTasks(String.valueOf(user.id));
        // Only the first of the user's tasks is checked, since each test starts one download.
        return tasks.isEmpty() ? null : tasks.get(0);
    }

    private static View row(RecyclerView list) {
        // A detached RecyclerView has no child views until it is measured and laid out; 480 by 800
        // leaves room for the first row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) row(list).findViewById(id)).getText().toString();
    }
}
