/*
 * Checks the other-collections screen and the artist collection screen under Robolectric against a
 * local Backend. Each test logs in, writes collect marks straight into backend state, opens the
 * screen and waits for its lists. It then walks the edit, delete and confirm-dialog steps and
 * checks both the backend marks and the adapters afterwards.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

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

/** Collected highlights and lines are listed on their tabs, and the shown group is cleared after a confirm; so are the artists. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class OtherCollectionsTest {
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
	public void highlightsAndLinesAreListedAndTheShownGroupCleared() throws Exception {
		State.User user = V3Tests.logIn(backend, "13900000051");
		backend.state.putMark(backend.state.collects, user.id, 104, 1); // Collect.do type 4: a highlight
		backend.state.putMark(backend.state.collects, user.id, 105, 1); // type 5: a line
		MyOtherCollectActivity a = Robolectric.buildActivity(MyOtherCollectActivity.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.v3l_other_pager);
		// Item 1's view is null until the pager has created the second tab's page, and that page's
		// list is read below, so the wait covers both tabs.
		waitFor(() -> a.pagerAdapter != null && a.pagerAdapter.getItem(1).getView() != null);
		// Both lists are looked up once and kept; later checks read the same adapters after the
		// delete.
		ListView highlights = (ListView) a.pagerAdapter.getItem(0).getView().findViewById(R.id.v3l_collection_list);
		ListView lines = (ListView) a.pagerAdapter.getItem(1).getView().findViewById(R.id.v3l_collection_list);
		assertEquals(1, highlights.getAdapter().getCount());
		// The lines tab click moves the pager to page 1, so the delete below acts on the lines
		// group.
		a.findViewById(R.id.v3l_other_tab_lines).performClick();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, lines.getAdapter().getCount());

		// Edit mode is turned on before delete is pressed, and the confirm dialog then has to be
		// accepted before anything is removed.
		a.findViewById(R.id.v3l_other_edit).performClick();
		a.findViewById(R.id.v3l_other_delete).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.dialog_ok).performClick();
		// The backend removal is awaited first, then the list refresh and the end of edit mode.
		waitFor(() -> backend.state.marks(backend.state.collects, user.id, 105).isEmpty());
		waitFor(() -> lines.getAdapter().getCount() == 0 && !a.editMode);
		// Only the shown group is cleared: the highlight mark and its row remain.
		assertEquals(1, backend.state.marks(backend.state.collects, user.id, 104).size());
		assertEquals(1, highlights.getAdapter().getCount());
	}

	@Test
	public void collectedArtistsAreListedAndDeleted() throws Exception {
		State.User user = V3Tests.logIn(backend, "13900000052");
		backend.state.putMark(backend.state.collects, user.id, 101, 1); // Collect.do type 1: an artist
		ArtistCollectActivity a = Robolectric.buildActivity(ArtistCollectActivity.class).setup().get();
		ListView list = (ListView) a.findViewById(R.id.artist_list);
		// Waits for the one collected artist to be listed before any button is pressed.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

		assertTrue(a.findViewById(R.id.add_artist_btn).isShown());
		// add_artist_btn is clicked first and then delete_confirm_btn, and the dialog's OK sends
		// the delete.
		a.findViewById(R.id.add_artist_btn).performClick();
		a.findViewById(R.id.delete_confirm_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		waitFor(() -> backend.state.marks(backend.state.collects, user.id, 101).isEmpty());
		// After the delete the list is empty and the empty view shows.
		waitFor(() -> list.getAdapter().getCount() == 0 && a.findViewById(R.id.artist_empty_view).isShown());
	}
}
