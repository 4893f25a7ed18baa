package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.db.VideoInfoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/**
 * A news or micro video (MicroVideoPlayActivity): NewsVideoDetail.do / MicroVideoDetail.do, the
 * address check, playing through the player stand-in, and the progress report (HistoryReport.do).
 */
@RunWith(RobolectricTestRunner.class)
public class MicroVideoPlayTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        Players.network(ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() {
        Players.closeAll();
        backend.stop();
    }

    @Test
    public void aNewsVideoShowsPlaysAndReportsWhereItStopped() throws Exception {
        State.User user = Players.logIn(backend, 0);
        MicroVideoPlayActivity.launch(Players.host(), 1, "n201");
        ActivityController<MicroVideoPlayActivity> screen = Players.open(MicroVideoPlayActivity.class);
        MicroVideoPlayActivity news = screen.get();
        ShadowVideoView video = shadowOf(news.vvMovie);
        waitFor(() -> video.getVideoURIString() != null);
        assertEquals("《山海之间》首映礼", news.tvMovieName.getText().toString());
        assertTrue(video.getVideoURIString().endsWith("/media/n201_1.m3u8"));
        // the share text is asked for this video, once its id is known
        waitFor(() -> news.shareBean != null);
        assertEquals("《山海之间》首映礼", news.shareBean.title);
        video.setDuration(180000);
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertTrue(news.isPlaying);

        news.vvMovie.seekTo(42000);
        screen.pause();
        waitFor(() -> backend.state.history.stream().anyMatch(m -> m.userId == user.id && m.seconds == 42000));
        assertEquals(2, backend.state.history.get(0).kind);
        assertEquals(201, backend.state.history.get(0).itemId);
        // and on the device, where the next play of the video starts from
        assertEquals(42000, VideoInfoProvider.getInstance().getVideoPlayTimeByAssertId(news.simpleName, "n201"));
    }

    @Test
    public void withoutTheServiceTheReloadViewShowsAndABadAddressClosesWithItsMessage() throws Exception {
        String service = System.getProperty("movie.baseUrl");
        System.setProperty("movie.baseUrl", "http://127.0.0.1:9/app/");
        MicroVideoPlayActivity.launch(Players.host(), 2, "v301");
        MicroVideoPlayActivity micro = Players.open(MicroVideoPlayActivity.class).get();
        waitFor(() -> micro.noNetView.getVisibility() == android.view.View.VISIBLE);
        // the service is back: a tap on the reload view loads the video
        System.setProperty("movie.baseUrl", service);
        com.torravik.movie.all.Screens.pauseBeforeTap();
        micro.noNetView.performClick();
        waitFor(() -> "一分钟看懂山海之间".equals(micro.tvMovieName.getText().toString()));
        // the address check fails for a file the service does not have
        new VideoUrlCheckThread(micro, backend.url("app") + "nothing.do").run();
        waitFor(micro::isFinishing);
        assertEquals(micro.getString(com.torravik.movie.all.R.string.address_invalid),
                org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
