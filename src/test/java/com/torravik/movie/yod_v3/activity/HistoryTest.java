/*
 * Seeds the backend with history marks for films 101 and 102, opens MyHistoryActivity and drives
 * its edit mode: edit enters selection, item clicks pick rows, delete sends the picked movies and
 * cancel drops the picks. The first pager page's view is the list, and its row order is never
 * assumed; ids are read from row 0. savePositionToDB and getPositionFromDB check that deleting a
 * movie also drops its stored play position while the other movie's position stays.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import backend.Backend;
import backend.State;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.V3Tests;
import com.torravik.movie.yod_v3.vo.SeeHistoryVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The watch history is listed, and a movie picked in edit mode is deleted from the stand-in and the list;
 * a pick undone by cancelling edit mode is not.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class HistoryTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** The user's history of films 101 and 102, opened and loaded. */
	private MyHistoryActivity openWithTwoMovies(State.User user) throws Exception {
		backend.state.putMark(backend.state.history, user.id, 1, 101);
		backend.state.putMark(backend.state.history, user.id, 1, 102);
		MyHistoryActivity a = Robolectric.buildActivity(MyHistoryActivity.class).setup().get();
		// Page 0's view exists only after the history request returns and the pager is set up.
		waitFor(() -> a.pagerAdapter != null && a.pagerAdapter.getItem(0).getView() != null);
		return a;
	}

	@Test
	public void historyIsListedAndAPickedMovieDeleted() throws Exception {
		State.User user = V3Tests.logIn(backend, "13900000041");
		MyHistoryActivity a = openWithTwoMovies(user);
		ListView list = (ListView) a.pagerAdapter.getItem(0).getView();
		assertEquals(2, list.getAdapter().getCount());

		a.findViewById(R.id.edit).performClick();
		a.findViewById(R.id.delete).performClick();
		// Delete with nothing picked only toasts.
		assertEquals("请选择删除项！", ShadowToast.getTextOfLatestToast());
		a.savePositionToDB(101, 300); // where the player stopped, kept on the device
		a.savePositionToDB(102, 400);
		// The id of whatever row 0 holds is read before it is picked.
		int picked = ((SeeHistoryVo.MoviesListItem) list.getAdapter().getItem(0)).movieid;
		list.performItemClick(null, 0, 0);
		a.findViewById(R.id.delete).performClick();
		waitFor(() -> backend.state.marks(backend.state.history, user.id, 1).size() == 1);
		waitFor(() -> list.getAdapter().getCount() == 1 && !a.editing);
		// The deleted movie's stored position is gone, which getPositionFromDB reports as -1.
		assertEquals(-1, a.getPositionFromDB(picked));
		// 203 - picked gives the other film: if 101 was deleted, 102 remains with 400; if 102 was
		// deleted, 101 remains with 300.
		assertEquals(picked == 101 ? 400 : 300, a.getPositionFromDB(203 - picked));
		// Edit mode ends after the delete and the bottom bar is hidden.
		assertEquals(View.GONE, a.findViewById(R.id.bottom).getVisibility());

		a.findViewById(R.id.edit).performClick();
		// select_all picks the one remaining row; deleting it empties the backend history and
		// shows the empty view.
		a.findViewById(R.id.select_all).performClick();
		a.findViewById(R.id.delete).performClick();
		waitFor(() -> backend.state.marks(backend.state.history, user.id, 1).isEmpty());
		waitFor(() -> a.findViewById(R.id.empty).getVisibility() == View.VISIBLE);
	}

	@Test
	public void aPickUndoneByCancellingIsNotDeleted() throws Exception {
		State.User user = V3Tests.logIn(backend, "13900000042");
		MyHistoryActivity a = openWithTwoMovies(user);
		ListView list = (ListView) a.pagerAdapter.getItem(0).getView();
		int kept = ((SeeHistoryVo.MoviesListItem) list.getAdapter().getItem(0)).movieid;

		a.findViewById(R.id.edit).performClick();
		// Row 0 is picked and then cancel drops the pick; after edit mode is entered again only
		// row 1 is picked, so the backend keeps row 0's movie.
		list.performItemClick(null, 0, 0);
		a.findViewById(R.id.cancel).performClick();
		a.findViewById(R.id.edit).performClick();
		list.performItemClick(null, 1, 1);
		a.findViewById(R.id.delete).performClick();
		waitFor(() -> list.getAdapter().getCount() == 1 && !a.editing);
		assertEquals(kept, backend.state.marks(backend.state.history, user.id, 1).get(0).itemId);
	}

	@Test
	public void aRefusedHistoryIsToldAndNotTakenForALostNetwork() throws Exception {
		// Without a login the backend refuses the request: a toast is shown, the no-network view
		// stays gone and no pager is built.
		MyHistoryActivity a = Robolectric.buildActivity(MyHistoryActivity.class).setup().get(); // nobody logged in
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals(View.GONE, a.findViewById(R.id.load_no_network_error).getVisibility());
		assertEquals(null, a.pagerAdapter);
	}
}
