/*
 * Exercises the search flow against a backend started for each test, whose catalogue supplies the
 * hot tags, the typing tips and the result movies. DiscoverSearchActivity turns the typed word,
 * plus any chosen tag, into one content string and starts SearchResultActivity with it. The test
 * takes that intent from the shadow, builds the result screen from it and waits until mvItems is
 * filled. SearchResultNewActivity is checked the same way, starting from its own tip list.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import backend.Backend;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.vo.SearchTipvoChild;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A word typed on the discover search shows its tips and, searched, the catalogue's movies that hold it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3SearchTest {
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
	public void searchFindsTheMoviesOfAWord() throws Exception {
		DiscoverSearchActivity a = Robolectric.buildActivity(DiscoverSearchActivity.class).setup().get();
		// The hot tag row fills from a request, so the test waits for it before typing.
		waitFor(() -> a.hotRowLayout.getChildCount() > 0);
		EditText input = (EditText) a.findViewById(R.id.keyword_input);
		input.setText("夜行");
		// Typing alone fetches tips; the first tip is the film whose title holds the typed word,
		// labelled with type 影片.
		waitFor(() -> a.clauseAdapter.getCount() > 0);
		assertEquals("影片", a.clauseAdapter.getItem(0).type);
		assertEquals("夜行快车", a.clauseAdapter.getItem(0).content);

		// Enter searches the typed word itself, not the tip's full title, as the content extra
		// shows.
		input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("夜行", next.getStringExtra("content"));
		SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
		waitFor(() -> r.mvItems != null);
		assertEquals(1, r.mvGrid.getAdapter().getCount());
		assertEquals("夜行快车", r.mvItems.get(0).cnTitle);
	}

	@Test
	public void tagsAndTheTypedWordMustAllMatch() throws Exception {
		DiscoverSearchActivity a = Robolectric.buildActivity(DiscoverSearchActivity.class).setup().get();
		waitFor(() -> a.hotRowLayout.getChildCount() > 0);
		// Child 2 of the hot row is a tag; clicking it selects that tag for the search.
		a.hotRowLayout.getChildAt(2).performClick();
		((EditText) a.findViewById(R.id.keyword_input)).setText("明日");
		// The title's right icon starts the search just as Enter does. The chosen tag and the
		// typed word are joined with '+' in the content extra.
		a.iv_title_right.performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals("喜剧+明日", next.getStringExtra("content"));
		SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
		waitFor(() -> r.mvItems != null);
		// Only one film matches both the tag and the word, so every part of the joined content
		// must match.
		assertEquals(1, r.mvItems.size());
		assertEquals("明日之约", r.mvItems.get(0).cnTitle);
	}

	@Test
	public void theTipScreenListsTipsAndSearchesTheWord() throws Exception {
		SearchResultNewActivity a = Robolectric.buildActivity(SearchResultNewActivity.class).setup().get();
		a.searchInput.setText("林远");
		ListView tips = (ListView) a.findViewById(R.id.listview_search_result);
		// Waits until the tip list answers with exactly one entry, a name that equals the typed
		// word.
		waitFor(() -> tips.getAdapter() != null && tips.getAdapter().getCount() == 1);
		assertEquals("林远", ((SearchTipvoChild) tips.getAdapter().getItem(0)).name);
		// The IME search action searches the word. Five results against one tip show that the
		// result list and the tip list are separate answers.
		a.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		Intent next = shadowOf(a).getNextStartedActivity();
		SearchResultActivity r = Robolectric.buildActivity(SearchResultActivity.class, next).setup().get();
		waitFor(() -> r.mvItems != null);
		assertEquals(5, r.mvItems.size());
	}
}
