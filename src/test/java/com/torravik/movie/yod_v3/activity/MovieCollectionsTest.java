/*
 * Seeds one collect mark for a logged-in user, opens MyMovieCollectionsActivity and follows the
 * count it shows through shown(). The title-bar buttons switch from list to grid, enter edit mode
 * and delete. The delete is confirmed in the latest dialog and checked both in the backend's marks
 * and on screen.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsListView;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * The collected movies are listed (list and grid), and deleting them empties the stand-in's collection
 * and the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class MovieCollectionsTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private static int shown(MyMovieCollectionsActivity a) {
		View list = a.findViewById(R.id.v3l_collection_list);
		// -1 tells a missing collection view apart from an empty one, which counts 0.
		return list == null ? -1 : ((AbsListView) list).getAdapter().getCount();
	}

	@Test
	public void collectionsAreListedAndDeleted() throws Exception {
		State.User user = V3Tests.logIn(backend, "13900000021");
		backend.state.putMark(backend.state.collects, user.id, 1, 101);
		MyMovieCollectionsActivity a = Robolectric.buildActivity(MyMovieCollectionsActivity.class).setup().get();
		waitFor(() -> shown(a) == 1);

		a.findViewById(R.id.iv_title_right_sec).performClick();
		// The grid uses the same view id as the list, so the switch is detected by the view's
		// type.
		waitFor(() -> a.findViewById(R.id.v3l_collection_list) instanceof GridView);
		assertEquals(1, shown(a));

		a.findViewById(R.id.iv_title_right).performClick();
		// In edit mode tv_title_right deletes, and the OK button of the dialog it opens confirms
		// it.
		a.findViewById(R.id.tv_title_right).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		waitFor(() -> backend.state.marks(backend.state.collects, user.id, 1).isEmpty());
		waitFor(() -> shown(a) == 0);
		// Once the collection is empty the delete action is no longer visible.
		assertTrue(a.findViewById(R.id.tv_title_right).getVisibility() != View.VISIBLE);
	}
}
