/*
 * Plays films in PlayerActivity under Robolectric, with a backend started for each test. A film
 * reaches the player in one of two ways. PurchaseClickListener fetches info and charge, then
 * starts the player on a stream under the backend's baseUrl. Alternatively, open passes a TestJson
 * delegate and a stream URL straight in. Both paths go through start, which waits for the
 * VideoView's path, sets a two-hour duration, fires the prepared callback and presses play. The
 * player's static positions are cleared before each test, and the controller is paused, stopped
 * and destroyed after it.
 */
package com.torravik.player.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.jalrivia.playerui.ViewIds;
import com.sina.weibo.sdk.WeiboService;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.purchase.PurchaseClickListener;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.movie.v3.player.MovieInfo.TestJson;
import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.V3Tests;
import com.torravik.movie.yod_v3.activity.SelectPlayQualityActivity;
import com.torravik.movie.yod_v3.activity.SettingActivity;

import backend.Backend;

import java.util.Collections;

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
import org.robolectric.shadows.ShadowVideoView;

/**
 * The film's play button (PurchaseClickListener) loads the film's info and charge from the
 * backend stand-in and opens the player on its stream; the player plays it and stops a user who
 * has not paid at the free preview. Then the rules the player rests on. It runs under the v3 app's
 * host, as the v3 app opens the player.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class PlayMovieTest {
    /**
     * Started fresh for each test; its state supplies baseUrl, users and marks, and records
     * collects.
     */
    private Backend backend;
    /**
     * Kept so teardown can finish the player's lifecycle; it stays null in tests that build no
     * player.
     */
    private ActivityController<PlayerActivity> controller;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        com.torravik.movie.yod_v3.config.ApiUrls.load();
        // Static player state is cleared before each test, since it is not tied to one activity
        // instance.
        PlayerActivity.clearLastPositions();
        PlayerActivity.resetSavedPosition();
    }

    @After
    public void tearDown() {
        // Tests that never built a player leave the controller null, and there is then nothing to
        // end.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }

    /**
     * Sleeps real time so the player's network work can answer, then runs whatever that work
     * posted to the main looper. idle(0) only runs the tasks already queued.
     */
    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses play on the detail screen's listener and opens the player it starts. */
    private PlayerActivity playFromDetail(String movieId) throws Exception {
        // A bare Activity serves as the detail screen; the listener needs only something that can
        // start the player.
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        new PurchaseClickListener(detail, movieId, "", false, null, "", null).execute();
        Intent intent = null;
        // Polls up to 100 × 50 ms, about five seconds, for the listener's requests to finish and
        // the player to be started.
        for (int i = 0; i < 100 && intent == null; i++) {
            idle(50);
            intent = shadowOf(detail).getNextStartedActivity();
        }
        assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The expected stream is baseUrl + media/m<id>_1.m3u8; for film 102 that is
        // media/m102_1.m3u8.
        return start(intent, backend.state.baseUrl + "media/m" + movieId + "_1.m3u8");
    }

    /** Opens the player, waits for the engine to get the stream, prepares it and presses play. */
    private PlayerActivity start(Intent intent, String stream) throws Exception {
        // Stored in the field so teardown, and tests that stop the player themselves, can drive
        // its lifecycle.
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerActivity player = controller.get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(ViewIds.video_view));
        // The same five-second poll, this time for the engine to hand the VideoView its path.
        for (int i = 0; i < 100 && video.getVideoPath() == null; i++) {
            idle(50);
        }
        assertEquals(stream, video.getVideoPath());
        // 7,200,000 ms is two hours. The positions the tests use, the 600,000 ms preview and the
        // 3,600,000 ms midpoint, are read against this duration.
        video.setDuration(7200000);
        // The shadow VideoView never prepares by itself, so the prepared listener is called by
        // hand with a null player.
        video.getOnPreparedListener().onPrepared(null);
        // Runs what onPrepared posted before checking the paused state.
        idle(0);
        // A film seen for the first time waits at its start for the play button.
        assertFalse(player.playerManager.player.isPlaying());
        player.findViewById(ViewIds.play_pause_button).performClick();
        assertTrue(player.playerManager.player.isPlaying());
        // Clears the started activities so that later checks see only what the player opened after
        // play began.
        shadowOf(player).clearNextStartedActivities();
        return player;
    }

    /** Lets the film run to a position and the player's progress tick act on it. */
    private static void playTo(PlayerActivity player, int position) throws Exception {
        ((VideoView) player.findViewById(ViewIds.video_view)).seekTo(position);
        // 1200 ms is long enough for the player's progress check to run at the new position before
        // the test asserts.
        idle(1200);
    }

    @Test
    public void playButtonPlaysTheFilmUpToTheFreePreview() throws Exception {
        PlayerActivity player = playFromDetail("102");
        // 300,000 ms, five minutes, is short of the 600,000 ms preview, so play goes on and
        // nothing is started.
        playTo(player, 300000);
        assertTrue(player.playerManager.player.isPlaying());
        assertNull(shadowOf(player).getNextStartedActivity());

        // 600,500 passes the 600,000 ms limit. The player pauses, pulls back to exactly 600,000
        // and opens PlayerBuyDialogActivity.
        playTo(player, 600500);
        assertFalse(player.playerManager.player.isPlaying());
        assertEquals(600000, player.playerManager.player.getCurrentPosition());
        Intent buy = shadowOf(player).getNextStartedActivity();
        assertEquals(PlayerBuyDialogActivity.class.getName(), buy.getComponent().getClassName());
    }

    /** A logged-in member: the service's charge for this user lets the member film play on. */
    @Test
    public void memberPlaysOnPastThePreview() throws Exception {
        // A VIP user is created, and its login is saved straight through UserUtil, so no login
        // screen is involved.
        backend.State.User member = backend.state.addUser("13800000001", "x", "");
        member.isVIP = 1;
        com.torravik.movie.yod_v3.util.UserUtil.saveLoginInfo(RuntimeEnvironment.getApplication(),
                String.valueOf(member.id), backend.state.login(member));
        PlayerActivity player = playFromDetail("102");
        // 900,000 ms is past the 600,000 ms preview, yet a member keeps playing and no buy dialog
        // opens.
        playTo(player, 900000);
        assertTrue(player.playerManager.player.isPlaying());
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    /**
     * Shared fields for every point entry. For example, format(POINTS, "11", 60, 90) gives
     * "id":"11","startPoint":60,"endPoint":90.
     */
    private static final String POINTS = "\"id\":\"%s\",\"startPoint\":%d,\"endPoint\":%d";

    /** A film with one actor scene, line, knowledge item and highlight. */
    private static RecordingDelegate movie() {
        // One entry in each of the four lists, with ids 11 to 14 and their own start and end
        // points, so every tab has a first item to click.
        return new RecordingDelegate("{\"id\":\"7\",\"movieName\":\"\u6d4b\u8bd5\u5f71\u7247\","
                + "\"actors\":[{" + String.format(POINTS, "11", 60, 90) + ",\"cnName\":\"\u6f14\u5458\",\"photo\":\"/none.png\"}],"
                + "\"lines\":[{" + String.format(POINTS, "12", 120, 130) + ",\"cnLine\":\"\u53f0\u8bcd\"}],"
                + "\"knowledge\":[{" + String.format(POINTS, "13", 200, 230) + ",\"title\":\"\u77e5\u8bc6\"}],"
                + "\"highlights\":[{" + String.format(POINTS, "14", 300, 360) + ",\"name\":\"\u7247\u6bb5\"}]}");
    }

    /** The sample delegate, keeping the position of the last stop report. */
    static class RecordingDelegate extends TestJson {
        /**
         * Stays -1 until a stop is reported, so a report at position 0 is still told apart from no
         * report.
         */
        int stopReported = -1;

        RecordingDelegate(String json) {
            super(json);
        }

        @Override
        public void onStopFilmEvent(Context context, int keynoteType, String movieId, int time, int position, int duration) {
            // Only the position is recorded; the other arguments are ignored.
            stopReported = position;
        }
    }

    private PlayerActivity open(TestJson delegate) throws Exception {
        // The stream sits under the backend's baseUrl; the delegate goes under MovieInfo and the
        // stream under url, bypassing PurchaseClickListener.
        String stream = backend.state.baseUrl + "media/m7.mp4";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("MovieInfo", delegate);
        intent.putExtra("url", stream);
        return start(intent, stream);
    }

    @Test
    public void stopReportIsCappedAtThePreviewUnlessPaid() throws Exception {
        RecordingDelegate unpaid = movie();
        PlayerActivity player = open(unpaid);
        ((VideoView) player.findViewById(ViewIds.video_view)).seekTo(900000);
        // Ending the player triggers the stop report. For an unpaid film, the 900,000 ms reached
        // is reported capped at 600,000.
        controller.pause().stop().destroy();
        assertEquals(600000, unpaid.stopReported);

        // Cleared between the two players, as it is before each test.
        PlayerActivity.clearLastPositions();
        RecordingDelegate paid = movie();
        // The second delegate is marked bought before opening, so its report keeps the full
        // 900,000.
        paid.buyMovieOrMember(RuntimeEnvironment.getApplication(), false);
        player = open(paid);
        ((VideoView) player.findViewById(ViewIds.video_view)).seekTo(900000);
        // Pause and stop are enough to produce the report; teardown destroys this second player
        // through the controller field.
        controller.pause().stop();
        assertEquals(900000, paid.stopReported);
    }

    @Test
    public void unreachableStreamOffersRetry() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        intent.putExtra("MovieInfo", movie());
        // A local address that nothing serves, so loading the stream fails.
        intent.putExtra("url", "http://127.0.0.1:1/media/m7.mp4");
        controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        Intent next = null;
        // The same five-second poll, here for the no-network dialog the failure opens.
        for (int i = 0; i < 100 && next == null; i++) {
            idle(50);
            next = shadowOf(controller.get()).getNextStartedActivity();
        }
        assertEquals(PlayerNoNetDialogActivity.class.getName(), next.getComponent().getClassName());
        PlayerNoNetDialogActivity dialog = Robolectric.buildActivity(PlayerNoNetDialogActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, dialog.findViewById(ViewIds.noNetRetryLayout).getVisibility());
    }

    /** The player is the task's top screen (it opens its panels only then). */
    private static void onTop(PlayerActivity player) {
        // A single running task whose top activity is this player, set on the shadow
        // ActivityManager.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = player.getComponentName();
        shadowOf((ActivityManager) player.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Each panel opens from its control and shows its layout. */
    @Test
    public void panelsOpenFromThePlayer() throws Exception {
        PlayerActivity player = open(movie());
        onTop(player);
        // The buttons and panel classes are paired by index: button i must open panel i.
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
            // chapter_list's first child is the strip of the current tab, and the strip's first
            // child is that tab's first item.
            ViewGroup strip = (ViewGroup) ((ViewGroup) player.findViewById(ViewIds.chapter_list)).getChildAt(0);
            strip.getChildAt(0).performClick();
            assertOpens(player, points[i]);
        }
    }

    /**
     * The panel's name is the failure message, so a missing start says which panel did not open.
     * The opened panel is built and must not finish at once.
     */
    private static Activity assertOpens(PlayerActivity player, Class<?> panel) {
        Intent intent = shadowOf(player).getNextStartedActivity();
        assertNotNull(panel.getName(), intent);
        assertEquals(panel.getName(), intent.getComponent().getClassName());
        Activity opened = Robolectric.buildActivity(panel.asSubclass(Activity.class), intent).setup().get();
        assertFalse(opened.isFinishing());
        return opened;
    }

    /** Opens the first item of a list tab in its panel. */
    private static Activity firstItem(PlayerActivity player, int tab, Class<?> panel) {
        player.findViewById(tab).performClick();
        ((ViewGroup) ((ViewGroup) player.findViewById(ViewIds.chapter_list)).getChildAt(0)).getChildAt(0).performClick();
        return assertOpens(player, panel);
    }

    /**
     * Film 101's lists come from the service; a line and an actor collected in their panels are the user's;
     * its related films follow its end.
     */
    @Test
    public void panelsListTheFilmsItemsAndCollectThem() throws Exception {
        backend.State.User user = V3Tests.logIn(backend, "13800000002");
        // The user is logged in first, so collects made in the panels are recorded against this
        // user.
        PlayerActivity player = playFromDetail("101");
        onTop(player);
        int[] tabs = {ViewIds.tab_actors, ViewIds.tab_lines, ViewIds.tab_knowledge, ViewIds.tab_highlights};
        // The count strings expected in desc_text for film 101: 2 for actors and 1 for each other
        // list.
        String[] counts = {"2\u4e2a", "1\u4e2a", "1\u4e2a", "1\u4e2a"};
        for (int i = 0; i < tabs.length; i++) {
            player.findViewById(tabs[i]).performClick();
            assertEquals(counts[i], ((TextView) player.findViewById(ViewIds.desc_text)).getText().toString());
        }
        Activity line = firstItem(player, ViewIds.tab_lines, PlayerClassicDialogueActivity.class);
        line.findViewById(ViewIds.collect_num).performClick();
        // Collect.do kinds of the stand-in: 100 + type (8 a line, 1 an artist)
        V3Tests.waitFor(() -> backend.state.mark(backend.state.collects, user.id, 108, 1) != null);
        // The panel's collect count becomes 1 once the collect request answers.
        V3Tests.waitFor(() -> "1".equals(((TextView) line.findViewById(ViewIds.collect_num)).getText().toString()));
        firstItem(player, ViewIds.tab_actors, PlayerActorActivity.class).findViewById(ViewIds.collect_layout).performClick();
        // The collected actor is recorded with kind 101 and item 2.
        V3Tests.waitFor(() -> backend.state.mark(backend.state.collects, user.id, 101, 2) != null);
        // at the film's end its related films are offered
        shadowOf((VideoView) player.findViewById(ViewIds.video_view)).getOnCompletionListener().onCompletion(null);
        // The shadow never completes on its own, so the completion listener is called by hand, and
        // the recommend panel must open.
        assertOpens(player, PlayerRecommendActivity.class);
    }

    /**
     * The more panel shares the film on the chosen channel and knows a film in the download list; the
     * player's delegate answers the app's play settings.
     */
    @Test
    public void morePanelSharesOnTheChosenChannelAndKnowsTheDownload() throws Exception {
        V3Tests.logIn(backend, "13800000003");
        PlayerActivity player = playFromDetail("101");
        onTop(player);
        // Adding the film to the download list before the more panel opens is what makes the panel
        // show its downloaded label.
        player.findViewById(ViewIds.download_button).performClick();
        player.findViewById(ViewIds.more_button).performClick();
        Activity more = assertOpens(player, PlayerMoreActivity.class);
        assertEquals("\u5df2\u4e0b\u8f7d", ((TextView) more.findViewById(ViewIds.moreDownload)).getText().toString());

        // 0 Weibo, 2 WeChat moments, 1 a WeChat chat: each share reaches that one
        int posts = WeiboService.posts().size();
        // The list sizes are taken before the clicks, so each new entry is found at its old size
        // as an index: shared(0) holds chats and shared(1) holds moments.
        int chats = WXAPIFactory.shared(0).size();
        int moments = WXAPIFactory.shared(1).size();
        more.findViewById(ViewIds.shareButton0).performClick();
        assertTrue(WeiboService.posts().get(posts).startsWith("\u5c71\u6d77\u4e4b\u95f4"));
        more.findViewById(ViewIds.shareButton2).performClick();
        // shareButton2 adds nothing to the chat list; its message goes to moments instead.
        assertEquals(chats, WXAPIFactory.shared(0).size());
        assertEquals("\u5c71\u6d77\u4e4b\u95f4", WXAPIFactory.shared(1).get(moments).title);
        more.findViewById(ViewIds.shareButton1).performClick();
        // shareButton1 leaves the moments count one past its start, so only shareButton2 reached
        // moments.
        assertEquals(moments + 1, WXAPIFactory.shared(1).size());
        assertEquals("\u5c71\u6d77\u4e4b\u95f4", WXAPIFactory.shared(0).get(chats).title);

        // The static delegate the player set; the app's settings screens change what it answers.
        MovieInfoDelegate delegate = PlayerActivity.movieInfoDelegate;
        Robolectric.buildActivity(SelectPlayQualityActivity.class).setup().get()
                .findViewById(R.id.cb_select_quality_third).performClick();
        // Ticking the third quality box makes UltraClear the first quality when not on Wi-Fi.
        assertEquals(MovieInfoDelegate.MovieQuality_UltraClear, delegate.getFirstPlayQualityLevelNoWifi());
        assertFalse(delegate.isAllowGPRS());
        Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.cb_setting_gprs_play).performClick();
        // The GPRS setting takes effect only after the dialog is confirmed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        assertTrue(delegate.isAllowGPRS());
    }

    /** Pause, the ten-second jumps, a sideways drag on the picture, the bookmark bar, the mode tab, the volume popup. */
    @Test
    public void controlsActOnThePlayer() throws Exception {
        // Opened with the local delegate, so no detail screen or charge request is involved.
        PlayerActivity player = open(movie());
        VideoView video = (VideoView) player.findViewById(ViewIds.video_view);
        video.seekTo(100000);
        // The jumps are ±10,000 ms: 100,000 goes to 110,000, then back to 100,000.
        player.findViewById(ViewIds.fast_forward_button).performClick();
        assertEquals(110000, video.getCurrentPosition());
        player.findViewById(ViewIds.rewind_button).performClick();
        assertEquals(100000, video.getCurrentPosition());

        View picture = player.findViewById(ViewIds.touch_area);
        // A 1000-pixel width lets a drag be turned into time. The 200-pixel drag below adds 60,000
        // ms (100,000 → 160,000), so the full width is worth 300,000 ms.
        picture.layout(0, 0, 1000, 600);
        long t = android.os.SystemClock.uptimeMillis();
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, 300, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_MOVE, 300, 300, 0));
        picture.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 300, 300, 0));
        assertEquals(160000, video.getCurrentPosition());

        View bar = player.findViewById(ViewIds.bookmark_seekbar);
        // A 1000-pixel bar with a touch at 500 is half of 7,200,000, giving 3,600,000, checked
        // within 100,000 ms.
        bar.layout(0, 0, 1000, 40);
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 500, 20, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_UP, 500, 20, 0));
        assertEquals(3600000, video.getCurrentPosition(), 100000);

        // tab_left toggles the mode: the first click gives 0 and the second gives 1.
        player.findViewById(ViewIds.tab_left).performClick();
        assertEquals(0, player.getMode());
        player.findViewById(ViewIds.tab_left).performClick();
        assertEquals(1, player.getMode());

        player.findViewById(ViewIds.volume_button).performClick();
        assertTrue(player.volumePopup.isShowing());

        // Pressing play_pause again while playing pauses the film.
        player.findViewById(ViewIds.play_pause_button).performClick();
        assertFalse(player.playerManager.player.isPlaying());
    }
}
