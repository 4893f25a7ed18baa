/*
 * Drives AllMovieActivity against a local Backend: it waits for the first page and carousel, pages
 * with onLoadMore until the footer reports the end, and filters by a genre. It then follows a
 * banner click to its SubjectListActivity Intent. The second test collects a movie first as a
 * guest, who is sent to LoginActivity, and then as a logged-in user. Each test starts its own
 * Backend, and tearDown stops it and clears the base-URL property so the next test does not
 * inherit it.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.started;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.AllMovieListBean.MovieDataBean;
import com.torravik.movie.all.util.PreferenceUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * All movies: the carousel and genres (MovieTopData.do), the movie list by genre with paging
 * (MovieTimeLine.do, 3 a page), the banner route, and collecting from the list (VideoCollectOperation.do).
 */
@RunWith(RobolectricTestRunner.class)
public class AllMoviesTest {

    private Backend backend;

    @After
    public void tearDown() {
        // Null when a test fails before Backend.startAndPoint returns; the check keeps tearDown
        // from throwing on top of that failure.
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("movie.baseUrl");
    }

    private static String footerText(AllMovieActivity all) {
        ListAdapter adapter = all.xlvListView.getAdapter();
        // The last adapter position is taken as the load-more footer; it is inflated afresh (null
        // convertView) so its message reads the current state.
        View footer = adapter.getView(adapter.getCount() - 1, null, all.xlvListView);
        return ((TextView) footer.findViewById(R.id.loadmoreMsg)).getText().toString();
    }

    @Test
    public void genresAndPagedMoviesShowAndAGenreFiltersTheList() throws Exception {
        backend = Backend.startAndPoint();
        AllMovieActivity all = Robolectric.buildActivity(AllMovieActivity.class).setup().get();
        // Page one holds three movies, and the header adapter holds three carousel entries.
        waitFor(() -> all.movieAdapter.getCount() == 3 && all.headAdapter.getItemCount() == 3);
        assertEquals("山海之间", ((MovieDataBean) all.movieAdapter.getItem(0)).cnName);

        all.onLoadMore();
        // Page two adds two, so 3 + 2 = 5. The next onLoadMore is asserted with no waitFor, so the
        // end text must already be in the footer when it returns.
        waitFor(() -> all.movieAdapter.getCount() == 5);
        all.onLoadMore();
        assertEquals("没有更多数据了", footerText(all));

        all.onSelected(1);
        // Selecting genre 1 replaces the list rather than appending to it, leaving that genre's
        // two movies, and marks the genre checked.
        waitFor(() -> all.movieAdapter.getCount() == 2);
        assertEquals("笑着回家", ((MovieDataBean) all.movieAdapter.getItem(0)).cnName);
        assertTrue(all.movieTypes.get(1).isChecked);

        // the banner route: the second carousel entry is theme 1
        new AllMovieBannerClickListener(all).onBannerClick(1);
        Intent theme = started();
        assertEquals(SubjectListActivity.class.getName(), theme.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing theme_id fails this check.
        assertEquals(1, theme.getIntExtra("theme_id", 0));
    }

    @Test
    public void collectingAsksForALoginThenMarksTheMovie() throws Exception {
        backend = Backend.startAndPoint();
        AllMovieActivity all = Robolectric.buildActivity(AllMovieActivity.class).setup().get();
        waitFor(() -> all.movieAdapter.getCount() == 3);
        View row = all.movieAdapter.getView(0, null, all.xlvListView);
        row.findViewById(R.id.ll_collection).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        State.User user = backend.state.addUser("13800000001", "x", "");
        String token = backend.state.login(user);
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), "user_id", String.valueOf(user.id));
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), "token", token);
        // These three preferences make the app see a logged-in user holding a token the backend
        // issued through login.
        PreferenceUtil.putPreference(RuntimeEnvironment.getApplication(), "is_login_success", "3");
        row.findViewById(R.id.ll_collection).performClick();
        waitFor(() -> ((MovieDataBean) all.movieAdapter.getItem(0)).collectStatus == 1);
        // Passing the old row as convertView rebinds it, so its label reflects the updated
        // collectStatus of item 0.
        row = all.movieAdapter.getView(0, row, all.xlvListView);
        assertEquals("已收藏", ((TextView) row.findViewById(R.id.tv_collect)).getText().toString());
        assertEquals(1, backend.state.collects.size());
    }
}
