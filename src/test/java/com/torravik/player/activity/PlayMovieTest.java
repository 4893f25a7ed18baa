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
        PlayerActivity.clearLastPositions();
        PlayerActivity.resetSavedPosition();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    private PlayerActivity open(TestJson delegate, String stream) throws Exception {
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

    private static final String POINTS = "\"id\":\"%s\",\"startPoint\":%d,\"endPoint\":%d";

    /** A film with one actor scene, line, knowledge item and highlight. */
    private static RecordingDelegate movie() {
        return new RecordingDelegate("{\"id\":\"7\",\"movieName\":\"\u6d4b\u8bd5\u5f71\u7247\","
                + "\"actors\":[{" + String.format(POINTS, "11", 60, 90) + ",\"cnName\":\"\u6f14\u5458\",\"photo\":\"/none.png\"}],"
                + "\"lines\":[{" + String.format(POINTS, "12", 120, 130) + ",\"cnLine\":\"\u53f0\u8bcd\"}],"
                + "\"knowledge\":[{" + String.format(POINTS, "13", 200, 230) + ",\"title\":\"\u77e5\u8bc6\"}],"
                + "\"highlights\":[{" + String.format(POINTS, "14", 300, 360) + ",\"name\":\"\u7247\u6bb5\"}]}");
    }

    /** The sample delegate, keeping the position of the last stop report. */
    static class RecordingDelegate extends TestJson {
        int stopReported = -1;

        RecordingDelegate(String json) {
            super(json);
        }

        @Override
        public void onStopFilmEvent(android.content.Context context, int keynoteType, String movieId, int time,
                int position, int duration) {
            stopReported = position;
        }
    }

    /** Lets the film run to a position and the player's progress tick act on it. */
    private static void playTo(PlayerActivity player, int position) throws Exception {
        ((VideoView) player.findViewById(ViewIds.video_view)).seekTo(position);
        Thread.sleep(1200);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String stream() {
        return backend.state.baseUrl + "media/m7.mp4";
    }

    @Test
    public void unpaidUserStopsAtTheFreePreview() throws Exception {
        RecordingDelegate delegate = movie();
        PlayerActivity player = open(delegate, stream());
        shadowOf(player).clearNextStartedActivities();

        playTo(player, 300000);
        assertTrue(player.playerManager.player.isPlaying());
        assertNull(shadowOf(player).getNextStartedActivity());

        playTo(player, 600500);
        assertFalse(player.playerManager.player.isPlaying());
        assertEquals(600000, player.playerManager.player.getCurrentPosition());
        Intent buy = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerBuyDialogActivity.class.getName(), buy.getComponent().getClassName());
        controller.pause().stop();
        assertEquals(600000, delegate.stopReported);
    }

    @Test
    public void paidUserPlaysOnPastThePreview() throws Exception {
        RecordingDelegate delegate = movie();
        delegate.buyMovieOrMember(RuntimeEnvironment.getApplication(), false);
        PlayerActivity player = open(delegate, stream());
        shadowOf(player).clearNextStartedActivities();
        playTo(player, 900000);
        assertTrue(player.playerManager.player.isPlaying());
        assertNull(shadowOf(player).getNextStartedActivity());
        controller.pause().stop();
        assertEquals(900000, delegate.stopReported);
    }

    @Test
    public void unreachableStreamOffersRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("MovieInfo", movie());
        intent.putExtra("url", "http://127.0.0.1:1/media/m7.mp4");
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(PlayerNoNetDialogActivity.class.getName(), next.getComponent().getClassName());
        PlayerNoNetDialogActivity dialog = Robolectric.buildActivity(PlayerNoNetDialogActivity.class, next).setup().get();
        assertEquals(android.view.View.VISIBLE, dialog.findViewById(ViewIds.noNetRetryLayout).getVisibility());
    }

    /** Each panel opens from its control and shows its layout. */
    @Test
    public void panelsOpenFromThePlayer() throws Exception {
        PlayerActivity player = open(movie(), stream());
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = player.getComponentName();
        shadowOf((android.app.ActivityManager) player.getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        shadowOf(player).clearNextStartedActivities();
        int[] buttons = {ViewIds.more_button, ViewIds.setting_button, ViewIds.alarm_button, ViewIds.share_button};
        Class<?>[] panels = {PlayerMoreActivity.class, PlayerSettingActivity.class, PlayerAlarmClockActivity.class,
                SharePanelActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            player.findViewById(buttons[i]).performClick();
            assertOpens(player, panels[i]);
        }
        int[] tabs = {ViewIds.tab_actors, ViewIds.tab_lines, ViewIds.tab_knowledge, ViewIds.tab_highlights};
        Class<?>[] points = {PlayerActorActivity.class, PlayerClassicDialogueActivity.class,
                PlayerKnowledgeActivity.class, PlayerWonderfulClipActivity.class};
        for (int i = 0; i < tabs.length; i++) {
            player.findViewById(tabs[i]).performClick();
            android.view.ViewGroup strip = (android.view.ViewGroup) ((android.view.ViewGroup) player
                    .findViewById(ViewIds.chapter_list)).getChildAt(0);
            strip.getChildAt(0).performClick();
            assertOpens(player, points[i]);
        }
    }

    private static void assertOpens(PlayerActivity player, Class<?> panel) {
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertEquals(panel.getName(), intent.getComponent().getClassName());
        android.app.Activity opened = Robolectric.buildActivity(panel.asSubclass(android.app.Activity.class), intent)
                .setup().get();
        assertFalse(opened.isFinishing());
    }
}
