/*
 * Exercises PlayDetailActivity opened by movie id from a host activity: the detail load, the
 * licence refusal that finishes the screen, the mobile-data dialog, rate selection with subtitle
 * lookup, touch gestures, and the trial limit for a guest, a member and a VIP. Most tests first
 * wait until detailAdapter.baseInfo or playerOverlay is set, marking the detail response as
 * handled. They then drive the screen directly through its handler messages, listeners and the
 * shadow VideoView. Network type and login are set through Players before the screen opens; setUp
 * picks Wi-Fi.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.torravik.movie.all.R;
import com.torravik.movie.all.YOUApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The movie detail (PlayDetailActivity): MovieVideoDetail.do, the DRM licence check that the
 * licence server stand-in refuses, the mobile-data confirm, the rate choice, subtitles and the
 * trial limit.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayDetailTest {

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

    /**
     * startByMovieId only asks Android to start the screen; Players.open then builds it from that
     * intent, so the movie id extra is present.
     */
    private static PlayDetailActivity openMovie(int movieId) {
        PlayDetailActivity.startByMovieId(Players.host(), movieId);
        return Players.open(PlayDetailActivity.class).get();
    }

    @Test
    public void theDetailShowsThenTheLicenceRefusalClosesThePlayer() throws Exception {
        PlayDetailActivity detail = openMovie(101);
        // baseInfo is filled only after the detail response, so this wait orders the name checks
        // after it.
        waitFor(() -> detail.detailAdapter.baseInfo != null);
        assertEquals("山海之间", detail.tvMovieName.getText().toString());
        assertEquals("Between Mountains", detail.detailAdapter.baseInfo.enName);
        // The licence request is refused, so the screen closes itself and the last toast is
        // getLicense_failed.
        waitFor(detail::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.getLicense_failed),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onMobileDataThePlayerAsksBeforePlaying() throws Exception {
        Players.network(ConnectivityManager.TYPE_MOBILE);
        PlayDetailActivity detail = openMovie(101);
        // On mobile data the screen shows a confirm dialog instead of playing, and stays open.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(detail.isFinishing());
        // 取消播放: nothing plays, and the next start asks again
        dialog.findViewById(R.id.tv_dialog_right).performClick();
        // Cancelling leaves needsDataConfirm set, so calling startPlayback again opens a new
        // dialog rather than playing.
        assertTrue(detail.needsDataConfirm);
        detail.startPlayback();
        assertTrue(ShadowDialog.getLatestDialog() != dialog);
        // 继续播放: the movie goes to the licence check
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_left).performClick();
        // Continuing goes on to the licence check, which is refused, so the screen finishes.
        waitFor(detail::isFinishing);
    }

    @Test
    public void theRateChoicePicksThatRatesFileAndSubtitlesFollowThePosition() throws Exception {
        PlayDetailActivity detail = openMovie(101);
        waitFor(() -> detail.playerOverlay != null);
        // pathForRate gives the file for a rate taken from the detail, and an empty string for a
        // rate with no file, here 4.
        assertTrue(detail.pathForRate(2).endsWith("/media/m101_2.m3u8"));
        assertEquals("", detail.pathForRate(4));
        TextView standard = new TextView(detail);
        TextView high = new TextView(detail);
        TextView superRate = new TextView(detail);
        // The constructor takes the standard, super and high views in that order; clicking the
        // high view selects rate 2 and marks that view selected.
        new BitRateHighClickListener(detail, new android.widget.PopupWindow(), standard, superRate, high)
                .onClick(high);
        assertEquals(2, detail.selectedRate);
        assertTrue(high.isSelected());
        assertEquals(detail.getString(R.string.movie_rate_high), detail.tvMovieBitRate.getText().toString());

        detail.vvMovie.seekTo(2000);
        // Message 104 makes the handler look up the subtitle for the current position; idle runs
        // it before the check, so 2000 ms and 6000 ms give different lines.
        detail.uiHandler.sendEmptyMessage(104);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("m101", detail.tvSubtitleCn.getText().toString());
        detail.vvMovie.seekTo(6000);
        detail.uiHandler.sendEmptyMessage(104);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("(字幕)", detail.tvSubtitleCn.getText().toString());
    }

    @Test
    public void aSidewaysDragSeeksAndAnUpwardDragSetsTheVolume() throws Exception {
        PlayDetailActivity detail = openMovie(103);
        waitFor(() -> detail.detailAdapter.baseInfo != null);
        // The duration is set before the prepared handling so a seek gesture has a length to scale
        // against: 600000 ms.
        shadowOf(detail.vvMovie).setDuration(600000);
        PlayDetailActivity.onVideoPrepared(detail);
        View touch = detail.vTouch;
        long t = android.os.SystemClock.uptimeMillis();
        // a quarter of the gesture width (screen width x 4) to the right: +10% of the movie
        float width = Math.min(detail.screenWidth, detail.screenHeight);
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 10, 100, 0));
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 10 + width * 0.4f, 105, 0));
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 10 + width * 0.4f, 105, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(60000, detail.vvMovie.getCurrentPosition(), 1000);

        android.media.AudioManager audio = detail.audioManager;
        // Volume starts at 0 so any rise shows the drag changed it; the second drag moves 400 px
        // up and only 2 px sideways, so it reads as vertical.
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 0, 0);
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 200, android.view.MotionEvent.ACTION_DOWN, 50, 500, 0));
        touch.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 250, android.view.MotionEvent.ACTION_MOVE, 52, 100, 0));
        assertTrue(audio.getStreamVolume(android.media.AudioManager.STREAM_MUSIC) > 0);
    }

    @Test
    public void pastTheTrialMinutesPlaybackStopsAndAsksToLogInOrOpenVip() throws Exception {
        PlayDetailActivity guest = openMovie(103);
        waitFor(() -> guest.detailAdapter.baseInfo != null);
        // One second short of the trial limit, message 101 keeps the login-or-VIP panel hidden.
        guest.vvMovie.seekTo(YOUApplication.trialMinutes * 60 * 1000 - 1000);
        guest.uiHandler.sendEmptyMessage(101);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, guest.llLoginOrVip.getVisibility());
        guest.vvMovie.seekTo(YOUApplication.trialMinutes * 60 * 1000);
        // No message is sent here: the panel appears after a second of idle time, so the check
        // runs again by itself, and playback stops.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, guest.llLoginOrVip.getVisibility());
        assertEquals(guest.getString(R.string.login_can_play), guest.tvPrompt.getText().toString());
        assertFalse(guest.isPlaying);

        // A logged-in non-VIP past the limit is offered VIP instead of login, and tapping the
        // confirm button starts VIPOpenActivity.
        Players.logIn(backend, 0);
        PlayDetailActivity member = openMovie(103);
        waitFor(() -> member.detailAdapter.baseInfo != null);
        member.vvMovie.seekTo(YOUApplication.trialMinutes * 60 * 1000);
        member.uiHandler.sendEmptyMessage(101);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(member.getString(R.string.vip_can_play), member.tvPrompt.getText().toString());
        member.tvSure.performClick();
        assertEquals("com.torravik.movie.all.activity.VIPOpenActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // The user logged in above becomes VIP on the backend, so a fresh screen plays a minute
        // past the limit with no panel.
        backend.state.users.get(0).isVIP = 1;
        PlayDetailActivity vip = openMovie(103);
        waitFor(() -> vip.detailAdapter.baseInfo != null);
        vip.vvMovie.seekTo(YOUApplication.trialMinutes * 60 * 1000 + 60000);
        vip.uiHandler.sendEmptyMessage(101);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, vip.llLoginOrVip.getVisibility());
    }
}
