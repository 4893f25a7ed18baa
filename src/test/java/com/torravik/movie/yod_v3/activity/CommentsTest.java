/*
 * Opens AllCommentsActivity directly with the extras the detail would send, posts a comment
 * through its send flow and checks both the list and the backend's State. It then opens
 * WatchCommendActivity for the same movie and deletes that comment through its confirm dialog.
 * Each test gets its own backend, and whether logIn was called decides if send posts or redirects
 * to login.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.logIn;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.MovieDetailNewVo;

import backend.Backend;
import backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A fan's comment on a movie is posted from the detail's comment screens, listed, and deleted
 * from the movie's comment page; then the empty-comment and logged-out responses.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class CommentsTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/** AllCommentsActivity as the detail opens it (its first page of comments in the extras). */
	private AllCommentsActivity openAllComments() {
		MovieDetailNewVo vo = new MovieDetailNewVo();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllCommentsActivity.class)
				.putExtra("bgcolor", 0xffaf1e32).putExtra("movieId", "101").putExtra("movieName", "山海之间")
				.putExtra("", vo.new Usercom());
		return Robolectric.buildActivity(AllCommentsActivity.class, intent).setup().get();
	}

	private static void send(AllCommentsActivity all, String text) {
		all.findViewById(R.id.btn_comment).performClick();
		((EditText) all.findViewById(R.id.comment_textedit)).setText(text);
		all.findViewById(R.id.comment_send).performClick();
	}

	@Test
	public void commentIsPostedListedAndDeleted() throws Exception {
		final State.User user = logIn(backend);
		final AllCommentsActivity all = openAllComments();
		send(all, "老师的故事很动人");
		final ListView list = (ListView) all.findViewById(R.id.lv_comment_list);
		// The adapter is set only after the post returns; two items are expected, with the new
		// comment at index 0.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
		assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
		MovieDetailNewVo.UsercomItems item = (MovieDetailNewVo.UsercomItems) list.getAdapter().getItem(0);
		assertEquals("老师的故事很动人", item.comment);
		assertEquals(user.id, item.userid);

		// Here the movie id is an int "mvId" extra, unlike the String "movieId" given to
		// AllCommentsActivity.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), WatchCommendActivity.class).putExtra("mvId", 101);
		final WatchCommendActivity watch = Robolectric.buildActivity(WatchCommendActivity.class, intent).setup().get();
		// holeComments fills asynchronously; one entry means the posted comment is the one tv_hide
		// will remove.
		waitFor(() -> watch.holeComments.size() == 1);
		watch.findViewById(R.id.tv_hide).performClick();
		// The latest dialog is the confirmation tv_hide just opened; dialog_ok confirms the
		// delete.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_ok).performClick();
		// deleted flips once the request completes, after which the backend's comment list must be
		// empty.
		waitFor(() -> watch.deleted);
		assertTrue(backend.state.comments.isEmpty());
	}

	@Test
	public void emptyCommentAndLoggedOutUserAreTurnedBack() throws Exception {
		AllCommentsActivity all = openAllComments();
		// Blank text is refused before any login check: the toast appears although nobody is
		// logged in.
		send(all, "  ");
		assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());

		// Non-blank text from a logged-out user starts the login screen and posts nothing.
		send(all, "想说两句");
		Intent login = shadowOf(all).getNextStartedActivity();
		assertEquals(ScreenUtil.LOGIN_ACTIVITY, login.getComponent().getClassName());
		assertTrue(backend.state.comments.isEmpty());
	}
}
