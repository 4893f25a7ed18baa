/*
 * Shows the home tab through Screens.showTab and checks it against a backend. It covers the cover
 * flow of fourteen days with the week's movies on their days, the blurred selected poster, the
 * update dialog raised by a newer app version, and which taps open a detail. Each test first waits
 * for the selected movie's name, which marks the home response as handled. Taps follow
 * pauseBeforeTap, and started() reads back the screen asked for, giving null when none was.
 */
package com.torravik.movie.all.fragment;

import static com.torravik.movie.all.Screens.pauseBeforeTap;
import static com.torravik.movie.all.Screens.showTab;
import static com.torravik.movie.all.Screens.started;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import backend.Backend;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.HomeMovieBean;
import com.torravik.movie.all.view.dialog.UpdateDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab: the week's movies from Home.do in the cover flow, the selected one opening its
 * detail, the update check (BasicInfo.do) with its dialog, and the no-net view.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {

    private Backend backend;

    @After
    public void tearDown() {
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("movie.baseUrl");
    }

    @Test
    public void theWeeksMoviesFillTheCoverFlowAndTodaysOpensItsDetail() throws Exception {
        backend = Backend.startAndPoint();
        // appVersion 2 in the catalogue is the newer version that makes the update dialog show.
        backend.state.catalogue.put("appVersion", 2);
        MovieInfoFragment home = showTab(0, MovieInfoFragment.class);
        waitFor(() -> "山海之间".contentEquals(home.tvSelectedMovieName.getText()));

        // two weeks of days, each movie on its own day, the others empty
        assertEquals(14, home.cfContent.getAdapter().getCount());
        List<String> names = new ArrayList<>();
        // Days without a movie carry an empty cnName, so only named entries are collected.
        for (HomeMovieBean movie : home.movieList) {
            if (!movie.cnName.isEmpty()) {
                names.add(movie.cnName);
            }
        }
        // The list is the failure message, so a failure shows which names came back.
        assertTrue(names.toString(), names.containsAll(List.of("北方的河", "笑着回家", "夜行快车", "山海之间")));
        // Calendar.MONTH counts from 0, so 1 is added: in March MONTH is 2 and the text is 3
        // followed by the month suffix.
        assertEquals((Calendar.getInstance().get(Calendar.MONTH) + 1) + "月", home.tvMonth.getText().toString());
        // the selected poster, blurred, behind the cover flow
        waitFor(() -> home.ivBig.getDrawable() != null && home.selectedPosition == home.cfContent.getSelectedItemPosition());

        // a newer version on the server: the update dialog names it
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("版本名：movie.apk",
                ((TextView) dialog.findViewById(R.id.tv_appupdate_version_name)).getText().toString());

        // a tap on the selected (today's) poster opens its detail
        pauseBeforeTap();
        // The selected position at this point is today, which holds movie 101.
        new GalleryItemClickListener(home).a(home.cfContent.getSelectedItemPosition());
        Intent detail = started();
        assertEquals("com.torravik.movie.all.activity.PlayDetailActivity", detail.getComponent().getClassName());
        // The detail receives the movie id as the movie_id extra.
        assertEquals(101, detail.getIntExtra("movie_id", 0));

        home.tvSkipToAllMovie.performClick();
        assertEquals("com.torravik.movie.all.activity.AllMovieActivity", started().getComponent().getClassName());
    }

    @Test
    public void onlyATapOnTheSelectedReleasedMovieOpensIt() throws Exception {
        backend = Backend.startAndPoint();
        MovieInfoFragment home = showTab(0, MovieInfoFragment.class);
        waitFor(() -> "山海之间".contentEquals(home.tvSelectedMovieName.getText()));
        int today = home.cfContent.getSelectedItemPosition();
        pauseBeforeTap();
        // The day before today is not the selected one, so nothing starts.
        new GalleryItemClickListener(home).a(today - 1);
        assertEquals(null, started());

        // a day without a movie is a placeholder, not online
        int empty = 0;
        // Finds the first day without a movie; the list must contain one, or the loop runs past
        // its end.
        while (!home.movieList.get(empty).cnName.isEmpty()) {
            empty++;
        }
        // An unchanging copy, since the lambda below cannot read the loop's changing variable.
        int day = empty;
        home.cfContent.setSelection(day);
        // lastIndex follows the selection once the cover flow has handled it, so the tap is tried
        // on the settled day.
        waitFor(() -> home.lastIndex == day);
        pauseBeforeTap();
        new GalleryItemClickListener(home).a(day);
        assertEquals(null, started());
    }

    @Test
    public void withoutTheServiceTheNoNetViewShowsAndReloads() throws Exception {
        System.setProperty("movie.baseUrl", "http://127.0.0.1:9/app/");
        MovieInfoFragment home = showTab(0, MovieInfoFragment.class);
        waitFor(() -> home.noNetView.getVisibility() == View.VISIBLE);

        // The backend starts only after the no-net view has shown, and a tap on that view loads
        // the tab again.
        backend = Backend.startAndPoint();
        home.noNetView.performClick();
        waitFor(() -> home.noNetView.getVisibility() == View.GONE && home.movieList != null);
    }
}
