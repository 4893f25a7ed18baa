package com.torravik.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.VideoView;

import com.jalrivia.playerui.ViewIds;
import com.torravik.movie.v3.player.MovieInfo.TestJson;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/**
 * B7: the player opened with its launch extras (the film's stream from the backend stand-in and
 * the MovieInfoDelegate) loads the film, plays it, and stops an unpaid user at the free preview.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayMovieTest {
    private Backend backend;
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private PlayerActivity open(TestJson delegate) throws Exception {
        String stream = backend.state.baseUrl + "media/m7.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("MovieInfo", delegate);
        intent.putExtra("url", stream);
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity player = controller.get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(ViewIds.video_view));
        for (int i = 0; i < 100 && video.getVideoPath() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(stream, video.getVideoPath());
        video.setDuration(7200000);
        video.getOnPreparedListener().onPrepared(null);
        shadowOf(Looper.getMainLooper()).idle();
        // A film seen for the first time waits at its start for the play button.
        assertFalse(player.playerManager.player.isPlaying());
        player.findViewById(ViewIds.play_pause_button).performClick();
        assertTrue(player.playerManager.player.isPlaying());
        return player;
    }

    private static TestJson movie() {
        return new TestJson("{\"id\":\"7\",\"movieName\":\"\u6d4b\u8bd5\u5f71\u7247\"}");
    }

    /** Lets the film run to a position and the player's progress tick act on it. */
    private static void playTo(PlayerActivity player, int position) throws Exception {
        ((VideoView) player.findViewById(ViewIds.video_view)).seekTo(position);
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void unpaidUserStopsAtTheFreePreview() throws Exception {
        PlayerActivity player = open(movie());
        shadowOf(player).clearNextStartedActivities();

        playTo(player, 300000);
        assertTrue(player.playerManager.player.isPlaying());
        assertNull(shadowOf(player).getNextStartedActivity());

        playTo(player, 600500);
        assertFalse(player.playerManager.player.isPlaying());
        assertEquals(600000, player.playerManager.player.getCurrentPosition());
        Intent buy = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerBuyDialogActivity.class.getName(), buy.getComponent().getClassName());
    }
}
