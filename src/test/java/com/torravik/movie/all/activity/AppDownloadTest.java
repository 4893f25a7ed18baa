package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.R;

import com.torravik.movie.all.download.DownloadService;
import com.torravik.movie.all.download.DownloadTask;
import com.torravik.movie.all.download.DownloadTaskDao;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A13: offline download from the detail screen through DownloadService into youdb.db, shown in the cache tab. */
@RunWith(RobolectricTestRunner.class)
public class AppDownloadTest {

    private Backend backend;
    private DownloadService service;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        // Android binds the app's own DownloadService: here the host hands its binder to bindService
        Context app = RuntimeEnvironment.getApplication();
        service = Robolectric.buildService(DownloadService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, DownloadService.class), service.onBind(null));
    }

    @After
    public void tearDown() {
        Players.closeAll();
        backend.stop();
    }

    @Test
    public void aMovieDownloadRunsToDone() throws Exception {
        State.User user = Players.logIn(backend, 1);
        Players.network(android.net.ConnectivityManager.TYPE_WIFI);
        PlayDetailActivity.startByMovieId(Players.host(), 101);
        PlayDetailActivity detail = Players.open(PlayDetailActivity.class).get();
        waitFor(() -> detail.movieInfo != null);
        new ShareClickListener(detail).onClick(null);
        // the playlist is parsed into its segments and the task runs (the movie's licence stays refused)
        waitFor(() -> {
            List<DownloadTask> tasks = DownloadTaskDao.queryUserTasks(String.valueOf(user.id));
            return !tasks.isEmpty() && tasks.get(0).getTotalCount() == 5 && tasks.get(0).getStatus() == 1;
        });
        assertEquals("山海之间", DownloadTaskDao.queryUserTasks(String.valueOf(user.id)).get(0).getCnName());

        MyPagerFragmentsActivity cache = Robolectric.buildActivity(MyPagerFragmentsActivity.class,
                new android.content.Intent(RuntimeEnvironment.getApplication(), MyPagerFragmentsActivity.class)
                        .putExtra("type", 0)).setup().get();
        android.support.v7.widget.RecyclerView list = cache.findViewById(R.id.rv_movie_buffer);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("山海之间", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
    }
}
