package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;

import android.view.View;
import android.widget.GridView;

import backend.Backend;
import backend.State;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.V3Tests;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** B12: the wants are listed, and one taken off in edit mode leaves the stand-in's list and the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class WantsTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void wantsAreListedAndTakenOff() throws Exception {
		State.User user = V3Tests.logIn(backend, "13900000031");
		backend.state.putMark(backend.state.wants, user.id, 1, 101);
		MyWantsActivity a = Robolectric.buildActivity(MyWantsActivity.class).setup().get();
		GridView grid = (GridView) a.findViewById(R.id.mWatched_grid);
		waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 1);

		a.findViewById(R.id.iv_title_right).performClick();
		View item = grid.getAdapter().getView(0, null, grid);
		item.findViewById(R.id.v3l_movie_mark).performClick();
		waitFor(() -> backend.state.marks(backend.state.wants, user.id, 1).isEmpty());
		waitFor(() -> grid.getAdapter().getCount() == 0 && a.findViewById(R.id.tv_noProgram_tip).isShown());
	}
}
