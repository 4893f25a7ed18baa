/*
 * Opens PlayDetailActivity for movie 102 on Wi-Fi, then taps the collect entry in the player's
 * more panel three times. As a guest, the tap must launch LoginActivity with a toast and store
 * nothing. After Players.logIn, it must store a collect for 102 and switch the icon and label, and
 * the third tap must remove that collect. The panel view is looked up once and reused for all
 * three taps.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.pauseBeforeTap;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Collect: from the player's "more" panel of the movie detail, a guest is sent to log in; a
 * logged-in user collects and uncollects the movie (VideoCollectOperation.do) and the icon follows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCollectTest {

    private Backend backend;

    @After
    public void tearDown() {
        Players.closeAll();
        backend.stop();
        System.clearProperty("movie.baseUrl");
    }

    private static View morePanel(PlayDetailActivity movie) {
        // Queued main-thread work runs first, so the detail screen's pending UI work is done
        // before the more button is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        movie.findViewById(R.id.iv_controller_more).performClick();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static int icon(View panel) {
        // getCreatedFromResId tells which mipmap the collect icon was loaded from, which lets the
        // test tell the selected icon from the plain one.
        return shadowOf(((ImageView) panel.findViewById(R.id.iv_collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void aGuestIsSentToLogInAndAUserCollectsAndUncollectsTheMovie() throws Exception {
        backend = Backend.startAndPoint();
        Players.network(ConnectivityManager.TYPE_WIFI);
        PlayDetailActivity.startByMovieId(Players.host(), 102);
        PlayDetailActivity movie = Players.open(PlayDetailActivity.class).get();
        waitFor(() -> movie.movieInfo != null && movie.rvContent.getAdapter() != null); // the detail is shown before a tap

        View panel = morePanel(movie);
        // Every tap on the panel is preceded by pauseBeforeTap, because a tap too soon after the
        // last would be dropped by the click guard.
        pauseBeforeTap();
        panel.findViewById(R.id.ll_player_collect).performClick();
        // shadowOf(movie) reads launches made from this activity; null would mean the guest tap
        // launched nothing.
        Intent login = shadowOf(movie).getNextStartedActivity();
        assertNotNull(login);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("登录后才能收藏影片", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.state.collects.size());

        State.User user = Players.logIn(backend, 0);
        pauseBeforeTap();
        panel.findViewById(R.id.ll_player_collect).performClick();
        waitFor(() -> movie.movieInfo.collectStatus == 1);
        assertEquals(R.mipmap.player_collect_ico_selected, icon(panel));
        assertEquals("已收藏", ((TextView) panel.findViewById(R.id.tv_collect)).getText().toString());
        // The stored collect belongs to the logged-in user and names item 102, the movie opened
        // above.
        assertEquals(102, backend.state.marks(backend.state.collects, user.id, 1).get(0).itemId);

        pauseBeforeTap();
        panel.findViewById(R.id.ll_player_collect).performClick();
        waitFor(() -> movie.movieInfo.collectStatus == 0);
        assertEquals(R.mipmap.player_collect_ico, icon(panel));
        assertEquals(0, backend.state.collects.size());
    }
}
