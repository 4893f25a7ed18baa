/*
 * Opens the movie detail screen against the backend started in setUp and taps one of its snippet
 * rows. It then builds FilmSnippetKnowledgeWordActivity from the intent that row started, so the
 * clip screen gets exactly the extras the detail handed on. openClip, tapRow and tearDown share
 * the detail and clip fields. openClip must run first because tapRow reads detail, and tapRow
 * destroys any earlier clip before building the next, so only one clip activity is alive at a
 * time. The assertions read the activity's fields and the backend's State for comments, collect
 * marks and playback.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.logIn;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.ScreenUtil;

import backend.Backend;
import backend.State;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A clip of the movie detail opens FilmSnippetKnowledgeWordActivity (as the detail's list opens
 * it; each of the three rows its own item), which shows the clip and its comments; a comment is posted
 * and listed, the clip collected and uncollected; then the empty-comment and logged-out responses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class ClipCommentsTest {
	/**
	 * Started fresh for each test by setUp and stopped in tearDown; its state holds the comments,
	 * collects and URLs the assertions read.
	 */
	private Backend backend;
	private ActivityController<MovieDetailsActivity> detail;
	/**
	 * Null until tapRow runs, which is why tearDown checks it; every test calls openClip, so
	 * detail is always set by teardown.
	 */
	private ActivityController<FilmSnippetKnowledgeWordActivity> clip;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		if (clip != null) {
			// The clip is torn down before the detail, in reverse of the order they were built.
			clip.pause().stop().destroy();
		}
		detail.pause().stop().destroy();
		backend.stop();
	}

	/** The movie detail of the film, then its first highlight clip as the detail's list opens it. */
	private FilmSnippetKnowledgeWordActivity openClip(String movieId) throws Exception {
		// The movie id travels as the "mvId" String extra the detail reads.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("mvId", movieId);
		detail = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup();
		final MovieDetailsActivity d = detail.get();
		// The detail loads asynchronously, and a row can only be tapped once movieVo and the
		// highlight list both exist.
		waitFor(() -> d.movieVo != null && d.findViewById(R.id.md_highlight_list) != null);
		return tapRow(R.id.md_highlight_list);
	}

	/** The first item of one of the detail's three snippet rows, as the row opens it. */
	private FilmSnippetKnowledgeWordActivity tapRow(int row) throws Exception {
		// Position 0 below taps the row's first item; no item view is passed.
		final MovieDetailsActivity d = detail.get();
		((AdapterView<?>) d.findViewById(row)).performItemClick(null, 0, 0);
		// peek leaves the intent queued; the wait covers a row that starts the clip screen only
		// after an async step.
		waitFor(() -> shadowOf(d).peekNextStartedActivity() != null);
		if (clip != null) {
			clip.pause().stop().destroy();
		}
		// getNextStartedActivity consumes the queued intent, so a later tapRow waits for a fresh
		// one instead of reusing this one.
		clip = Robolectric.buildActivity(FilmSnippetKnowledgeWordActivity.class, shadowOf(d).getNextStartedActivity()).setup();
		return clip.get();
	}

	/**
	 * Opens the comment entry, fills commentInput directly and taps send, in the order a user
	 * would; the screen decides whether the text is posted, refused or sent to login.
	 */
	private static void send(FilmSnippetKnowledgeWordActivity a, String text) {
		a.findViewById(R.id.comment_entry).performClick();
		a.commentInput.setText(text);
		a.findViewById(R.id.comment_btn_send).performClick();
	}

	@Test
	public void clipShowsItsCommentsAndTakesOne() throws Exception {
		State.User user = logIn(backend);
		final FilmSnippetKnowledgeWordActivity a = openClip("101");
		assertEquals("精彩片段", a.tv_title.getText().toString());
		assertEquals("开学第一天", a.subtitleText.getText().toString());
		// The clip of film 101 is expected to show exactly one thumbnail child.
		assertEquals(1, a.thumbContainer.getChildCount());
		// shareContent is asserted only after pageInfo has loaded.
		waitFor(() -> a.pageInfo != null);
		assertEquals("m101", a.shareContent);

		send(a, "第一天就很精彩");
		waitFor(() -> "发表精彩片段".equals(ShadowToast.getTextOfLatestToast()));
		// Advances the main looper by 1.6 s so work queued with a delay after the toast can run
		// before the comment list is checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
		waitFor(() -> a.userComments.size() == 1);
		assertEquals("第一天就很精彩", a.userComments.get(0).comment);
		assertEquals(1, a.snippetAdapter.getCount());

		// The collect action lives in the share popup's content view; the same item is tapped
		// twice, first to collect and then to uncollect.
		a.sharePopup.getContentView().findViewById(R.id.collect_action_item).performClick();
		waitFor(() -> "已收藏".equals(ShadowToast.getTextOfLatestToast()));
		// The collect mark is read straight from backend state under the user's id with 1 and 104,
		// so this checks what the request stored, not just the toast.
		assertNotNull(backend.state.mark(backend.state.collects, user.id, 104, 1));
		a.sharePopup.getContentView().findViewById(R.id.collect_action_item).performClick();
		waitFor(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(backend.state.mark(backend.state.collects, user.id, 104, 1));
	}

	@Test
	public void emptyCommentAndLoggedOutUserAreTurnedBack() throws Exception {
		FilmSnippetKnowledgeWordActivity a = openClip("101");
		// Nobody is logged in yet, so sending starts the login screen instead of posting.
		send(a, "想说两句");
		Intent login = shadowOf(a).getNextStartedActivity();
		assertEquals(ScreenUtil.LOGIN_ACTIVITY, login.getComponent().getClassName());

		logIn(backend);
		// Once logged in, text made only of spaces is refused on the device with a toast, and no
		// comment reaches the backend.
		send(a, "   ");
		assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
		assertTrue(backend.state.comments.isEmpty());
	}

	/** The knowledge and lines rows open their own items (the highlight row is openClip's). */
	@Test
	public void eachSnippetRowOpensItsOwnItem() throws Exception {
		openClip("101");
		FilmSnippetKnowledgeWordActivity a = tapRow(R.id.md_interest_list);
		assertEquals("趣味知识", a.tv_title.getText().toString());
		assertEquals("取景地", a.subtitleText.getText().toString());
		a = tapRow(R.id.md_lines_list);
		assertEquals("经典台词", a.tv_title.getText().toString());
		assertEquals("山再高，也有人走过去。", a.subtitleText.getText().toString());
	}

	/** Play on the clip page plays the film's stream from the clip's start, with the movie info the detail handed on. */
	@Test
	public void playStartsTheClip() throws Exception {
		FilmSnippetKnowledgeWordActivity a = openClip("101");
		a.findViewById(R.id.play_button).performClick();
		// The path is built from the backend's own URL for the film's stream; getCurrentPosition
		// is in milliseconds, so 300 * 1000 = 300000.
		assertEquals(backend.state.url("media/m101_1.m3u8"), shadowOf(a.videoView).getVideoPath());
		assertEquals(300 * 1000, a.videoView.getCurrentPosition());
		// After 1.1 s on the main looper the player is expected to be playing.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertTrue(a.videoView.isPlaying());
	}

	/** A clip of a film the user has not paid for plays within the free preview only. */
	@Test
	public void clipOfAnUnpaidFilmStopsPastThePreview() throws Exception {
		FilmSnippetKnowledgeWordActivity a = openClip("102");
		a.findViewById(R.id.play_button).performClick();
		// Film 102 is unpaid: the player seeks to 2400 * 1000 = 2400000 ms but is not playing
		// after the same 1.1 s.
		assertEquals(2400 * 1000, a.videoView.getCurrentPosition());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
		assertFalse(a.videoView.isPlaying());
	}
}
