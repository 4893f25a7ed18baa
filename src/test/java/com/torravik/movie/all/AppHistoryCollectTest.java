/*
 * Robolectric tests of watch history and collections against Backend. In setUp one logged-in user
 * gets a single mark for movie 101 in both history and collects. The first test deletes the
 * history entry in edit mode, waits for the backend list to empty and the empty view to show, then
 * toggles a collection row's check icon on and off. The second checks that delete with nothing
 * checked only shows a toast. The third drives the older HistoryActivity and CollectionActivity.
 * Screen helpers come from AccountScreens and MineScreens, and waitFor comes from AppRequestTest.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.follow;
import static com.torravik.movie.all.AccountScreens.openSettingsTab;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static com.torravik.movie.all.MineScreens.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.activity.CollectionActivity;
import com.torravik.movie.all.activity.HistoryActivity;
import com.torravik.movie.all.activity.MyPagerFragmentsActivity;
import com.torravik.movie.all.activity.PlayDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * History and collections from the settings tab (SeeHistoryV2.do, VideoCollectionListV2.do), edit mode and delete;
 * the older HistoryActivity and CollectionActivity (SeeHistory.do, UserCollectList.do) when opened.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHistoryCollectTest {

    private Backend backend;
    private State.User user;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        user = MineScreens.loggedIn(backend, "13600000012");
        // Each test starts with movie 101 in both lists for this user; the last test expects that
        // id on the detail intent.
        backend.state.putMark(backend.state.history, user.id, 1, 101);
        backend.state.putMark(backend.state.collects, user.id, 1, 101);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aWatchedMovieIsDeletedInEditModeAndACollectedOneShows() throws Exception {
        Activity main = openSettingsTab();
        click(main, R.id.rl_lookHistory);
        MyPagerFragmentsActivity history = follow(MyPagerFragmentsActivity.class);
        // The list loads over the network, so the test waits until the title appears.
        waitFor(() -> shows(history, "山海之间"));

        // The header's right button turns on edit mode, where a row click toggles its check
        // instead of opening the movie.
        click(history, R.id.tv_headRight);
        ListView list = history.findViewById(R.id.lv_edit);
        list.getChildAt(0).performClick();
        assertEquals(R.mipmap.select_icon, checkIconOf(list.getChildAt(0)));
        click(history, R.id.tv_delete);
        // Waiting on backend state first confirms the delete reached the server before the screen
        // is checked.
        waitFor(() -> backend.state.history.isEmpty());
        waitFor(() -> history.findViewById(R.id.tv_noHistory).getVisibility() == View.VISIBLE);

        click(main, R.id.rl_myCollection);
        MyPagerFragmentsActivity collects = follow(MyPagerFragmentsActivity.class);
        waitFor(() -> shows(collects, "山海之间"));
        // Deleting the history entry left the collects list untouched.
        assertEquals(1, backend.state.collects.size());
        click(collects, R.id.tv_headRight);
        View row = ((ListView) collects.findViewById(R.id.lv_edit)).getChildAt(0);
        row.performClick();
        assertEquals(R.mipmap.select_icon, checkIconOf(row));
        // A second click on the same row clears the check again.
        row.performClick();
        assertEquals(R.mipmap.unselect_icon, checkIconOf(row));
    }

    private static int checkIconOf(View row) {
        // Robolectric's shadow drawable records the resource it was made from, so the icon is
        // compared by resource id.
        return shadowOf(((ImageView) row.findViewById(R.id.iv_check)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void deletingWithNothingCheckedOnlyAsksForAChoice() throws Exception {
        Activity main = openSettingsTab();
        click(main, R.id.rl_myCollection);
        MyPagerFragmentsActivity collects = follow(MyPagerFragmentsActivity.class);
        waitFor(() -> shows(collects, "山海之间"));
        click(collects, R.id.tv_headRight);
        click(collects, R.id.tv_delete);
        assertEquals("请先选择要删除的视频", ShadowToast.getTextOfLatestToast());
        // Both the row and the backend entry stay.
        assertTrue(shows(collects, "山海之间"));
        assertEquals(1, backend.state.collects.size());
    }

    @Test
    public void theOlderHistoryAndCollectionScreensDeleteAndOpenAMovie() throws Exception {
        Activity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        waitFor(() -> shows(history, "山海之间"));
        click(history, R.id.tv_headRight);
        ((ListView) history.findViewById(R.id.lv_edit)).getChildAt(0).performClick();
        // In the older history screen, a row clicked after edit mode is checked and then deleted.
        click(history, R.id.tv_delete);
        waitFor(() -> backend.state.history.isEmpty());
        waitFor(() -> history.findViewById(R.id.tv_noHistory).getVisibility() == View.VISIBLE);

        Activity collects = Robolectric.buildActivity(CollectionActivity.class).setup().get();
        waitFor(() -> shows(collects, "山海之间"));
        ((ListView) collects.findViewById(R.id.lv_edit)).getChildAt(0).performClick();
        // Without edit mode, a row click in the older collection screen opens the movie's detail.
        android.content.Intent detail = Screens.started();
        assertEquals(PlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 0 is the default when the extra is missing, so a missing id fails the assertion.
        assertEquals(101, detail.getIntExtra("movie_id", 0));
    }
}
