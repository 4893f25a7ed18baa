/*
 * Exercises comments end to end against a Backend that setUp seeds with one top-level comment by
 * another user on movie 101, plus a logged-in current user written into preferences. Movie
 * comments are posted, liked and deleted through the PlayDetailActivity list, micro video comments
 * through MicroVideoPlayActivity, and replies through ReplyCommentActivity. Each step checks both
 * the screen's adapter and the backend's state. openDetail is also used by AppShareTest.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.pauseBeforeTap;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Comments on a movie: posting one from the detail screen and seeing it listed, liking and
 * deleting it (MovieCommentList.do, OperationComment.do, VideoCommentLikeOperation.do); the reply
 * detail (CommentDetail.do) with replying, copying and deleting one's own reply; an empty comment
 * is refused and the list pages.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommentTest {

    private Backend backend;
    /**
     * me is the logged-in user. comment is the seeded top-level comment by the other user, which
     * the reply tests open.
     */
    private State.User me;
    private State.Comment comment;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        Players.network(android.net.ConnectivityManager.TYPE_WIFI);
        State.User other = backend.state.addUser("13800000002", "x", "阿青");
        // The 0 argument makes a top-level comment; a reply passes its parent's id there instead,
        // as a later test does.
        comment = backend.state.addComment("app", 1, 101, 0, other, "好看");
        me = backend.state.addUser("13800000001", "x", "小明");
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putPreference(app, "user_id", String.valueOf(me.id));
        PreferenceUtil.putPreference(app, "token", backend.state.login(me));
        PreferenceUtil.putPreference(app, "user_name", me.name);
        // Writing user_id, token, user_name and is_login_success makes the app act as me, using a
        // token the backend issued through login.
        PreferenceUtil.putPreference(app, "is_login_success", "3");
    }

    @After
    public void tearDown() {
        Players.closeAll();
        backend.stop();
        System.clearProperty("movie.baseUrl");
    }

    /** The reply detail opened the way the comment lists open it. */
    static ReplyCommentActivity openDetail(State.Comment c) throws InterruptedException {
        // The comment id is passed as a string and the video id as stored. The screen counts as
        // open once both the detail and the list's adapter are set.
        ReplyCommentActivity.start(Players.host(), Integer.toString(c.id), c.videoId, 2, 0);
        ReplyCommentActivity detail = Players.open(ReplyCommentActivity.class).get();
        waitFor(() -> detail.commentDetail != null && detail.lvComments.getAdapter() != null);
        return detail;
    }

    private static View row(ReplyCommentActivity detail, int position) {
        // A fresh row from the adapter (null convertView), so it shows the adapter's current data.
        return detail.adapter.getView(position, null, detail.lvComments);
    }

    private static void writeAndSend(ReplyCommentActivity detail, String text) {
        // The idle before typing runs any work posted by the earlier tap; the idle after runs what
        // the send click posted to the main thread.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.editComment.setText(text);
        detail.tvCommitComment.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static PlayDetailActivity openMovie(int movieId) throws InterruptedException {
        PlayDetailActivity.startByMovieId(Players.host(), movieId);
        PlayDetailActivity movie = Players.open(PlayDetailActivity.class).get();
        // comments becomes non-null once the first comment page has loaded, which is the point at
        // which the tests start tapping.
        waitFor(() -> movie.detailAdapter.comments != null);
        return movie;
    }

    /** The list row at position, bound the way the list binds it (0 the movie, 1 the write row). */
    static View listRow(PlayDetailActivity movie, int position) {
        // Creates and binds a holder the way RecyclerView would, without layout. Comment rows
        // start at position 2, so comments index i is list position i + 2.
        RecyclerView.ViewHolder holder = movie.detailAdapter.createViewHolder(movie.rvContent,
                movie.detailAdapter.getItemViewType(position));
        movie.detailAdapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    @Test
    public void aCommentPostedOnAMovieIsListedLikedAndDeleted() throws Exception {
        PlayDetailActivity movie = openMovie(101);
        assertEquals(1, movie.detailAdapter.comments.size());
        pauseBeforeTap();
        movie.findViewById(R.id.rl_float_write_comment).performClick();
        assertEquals(View.VISIBLE, movie.flComment.getVisibility());
        shadowOf(android.os.Looper.getMainLooper()).idle();
        movie.editComment.setText("画面很美");
        movie.tvCommitComment.performClick();
        // Waiting on the adapter, not the backend, makes sure the refreshed list is shown; the new
        // comment lands at index 0, ahead of the older one.
        waitFor(() -> movie.detailAdapter.comments.size() == 2);
        assertEquals("画面很美", movie.detailAdapter.comments.get(0).content);
        View mine = listRow(movie, 2);
        assertEquals("小明", ((TextView) mine.findViewById(R.id.tv_comment_user_name)).getText().toString());
        // Index 0 of the backend's list for these arguments is the new comment, as the content
        // check confirms.
        State.Comment posted = backend.state.comments("app", 1, 101, 0).get(0);
        assertEquals("画面很美", posted.content);

        pauseBeforeTap();
        mine.findViewById(R.id.iv_support).performClick();
        waitFor(() -> posted.likes.contains(me.id));
        // A freshly bound row is read here, since mine was bound before the like and still holds
        // the old count.
        assertEquals("1", ((TextView) listRow(movie, 2).findViewById(R.id.tv_comment_support_num)).getText().toString());

        // The long press opens a popup menu. Its delete item removes the comment on the backend,
        // and the list then drops back to the seeded comment alone.
        mine.findViewById(R.id.tv_movie_comment_content).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        waitFor(() -> !backend.state.comments.contains(posted));
        waitFor(() -> movie.detailAdapter.comments.size() == 1);
        assertEquals("好看", movie.detailAdapter.comments.get(0).content);
    }

    @Test
    public void aMicroVideoCommentIsPostedListedLikedAndDeleted() throws Exception {
        // The id goes in as the string "v301"; waiting for videoId 301 makes sure the screen holds
        // the numeric id before a comment is posted.
        MicroVideoPlayActivity.launch(Players.host(), 2, "v301");
        MicroVideoPlayActivity micro = Players.open(MicroVideoPlayActivity.class).get();
        waitFor(() -> micro.adapter.comments != null && micro.videoId == 301);
        pauseBeforeTap();
        micro.findViewById(R.id.rl_float_write_comment).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        micro.editComment.setText("短小精悍");
        micro.tvCommitComment.performClick();
        waitFor(() -> micro.adapter.comments.size() == 1);
        // Micro video comments are stored under 3 and 301 rather than 1 and 101, and are read back
        // with those same arguments.
        State.Comment posted = backend.state.comments("app", 3, 301, 0).get(0);
        assertEquals("短小精悍", posted.content);

        // As in listRow, position 2 is the first comment row.
        RecyclerView.ViewHolder row = micro.adapter.createViewHolder(micro.rvContent, micro.adapter.getItemViewType(2));
        micro.adapter.bindViewHolder(row, 2);
        assertEquals("短小精悍", ((TextView) row.itemView.findViewById(R.id.tv_movie_comment_content)).getText().toString());
        pauseBeforeTap();
        row.itemView.findViewById(R.id.iv_support).performClick();
        waitFor(() -> posted.likes.contains(me.id));
        // likeCount on the adapter's item shows that the screen took the like, not only the
        // backend.
        assertEquals(1, micro.adapter.comments.get(0).likeCount);

        row.itemView.findViewById(R.id.tv_movie_comment_content).performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        // The adapter and the backend must both be rid of the comment in the same poll.
        waitFor(() -> micro.adapter.comments.isEmpty() && !backend.state.comments.contains(posted));
    }

    @Test
    public void theReplyDetailTakesAReplyAndLetsItsAuthorCopyAndDeleteIt() throws Exception {
        // List position 2 is the seeded comment; its reply area opens ReplyCommentActivity, which
        // Players.open then returns.
        listRow(openMovie(101), 2).findViewById(R.id.ll_all_comment_reply).performClick();
        ReplyCommentActivity detail = Players.open(ReplyCommentActivity.class).get();
        waitFor(() -> detail.commentDetail != null && detail.lvComments.getAdapter() != null);
        // Row 0 of the reply detail is the parent comment with its author; replies follow from row
        // 1.
        View host = row(detail, 0);
        assertEquals("好看", ((TextView) host.findViewById(R.id.tv_movie_comment_content)).getText().toString());
        assertEquals("阿青", ((TextView) host.findViewById(R.id.tv_comment_user_name)).getText().toString());

        pauseBeforeTap();
        detail.tvWriteComment.performClick();
        assertEquals(View.VISIBLE, detail.flComment.getVisibility());
        writeAndSend(detail, "同意");
        waitFor(() -> detail.adapter.getCount() == 2);
        assertEquals("同意", backend.state.replies(comment.id).get(0).content);
        // A reply row is a bare TextView holding the reply text, unlike the parent row.
        assertEquals("同意", ((TextView) row(detail, 1)).getText().toString());

        pauseBeforeTap();
        host.findViewById(R.id.iv_support).performClick();
        waitFor(() -> comment.likes.contains(me.id));
        assertEquals("1", ((TextView) row(detail, 0).findViewById(R.id.tv_comment_support_num)).getText().toString());

        // The long presses go to the list's own child view at index 1, which is the reply just
        // posted.
        View reply = detail.lvComments.getChildAt(1);
        reply.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_copy).performClick();
        // Copy puts the reply text on the system clipboard, read back here through the activity's
        // ClipboardManager.
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("同意", clipboard.getText().toString());

        reply.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        // Deleting the reply leaves the parent comment stored and the list back to the parent row
        // alone.
        waitFor(() -> backend.state.replies(comment.id).isEmpty());
        assertEquals(1, detail.adapter.getCount());
        assertTrue(backend.state.comments.contains(comment));
    }

    @Test
    public void aLongPressOnSomeoneElsesReplyAnswersThatReply() throws Exception {
        State.User other = backend.state.user(comment.userId);
        // A reply by the other user is added straight to the backend, so the detail loads it as
        // row 1.
        State.Comment theirs = backend.state.addComment("app", 1, 101, comment.id, other, "画面好");
        ReplyCommentActivity detail = openDetail(comment);
        pauseBeforeTap();
        // A long press on another user's reply opens the input box, and the reply sent from it is
        // addressed to that user.
        detail.lvComments.getChildAt(1).performLongClick();
        assertEquals(View.VISIBLE, detail.flComment.getVisibility());
        writeAndSend(detail, "确实");
        // A count of 3 is the parent plus two replies. Replies come back oldest first, so the new
        // answer is at index 1.
        waitFor(() -> detail.adapter.getCount() == 3);
        State.Comment answer = backend.state.replies(comment.id).get(1);
        assertEquals("确实", answer.content);
        assertEquals(other.id, answer.replyUserId);
        assertEquals("阿青", answer.replyUserName);
        assertTrue(backend.state.comments.contains(theirs));
    }

    @Test
    public void anEmptyReplyIsRefusedAndNothingIsSent() throws Exception {
        ReplyCommentActivity detail = openDetail(comment);
        pauseBeforeTap();
        detail.tvWriteComment.performClick();
        // Empty text is sent; the screen must show the empty-content toast, and the backend must
        // store no reply.
        writeAndSend(detail, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.replies(comment.id).isEmpty());
    }

    @Test
    public void theMoviesCommentsComeTenAPageAndLoadingMoreStopsAtTheLast() throws Exception {
        // Eleven comments by me make twelve on movie 101, with the seeded comment the oldest.
        for (int i = 1; i <= 11; i++) {
            backend.state.addComment("app", 1, 101, 0, me, "第" + i + "条");
        }
        PlayDetailActivity movie = openMovie(101);
        // Pages hold ten, newest first, so page one holds 第11条 down to 第2条. Page two brings 第1条
        // and the seeded 好看, making 12 in all, with the seeded one last at index 11.
        assertEquals(10, movie.detailAdapter.comments.size());
        assertEquals("第11条", movie.detailAdapter.comments.get(0).content);
        // A PlayDetailLoadMoreListener on this activity is driven directly; its notifyEnd brings
        // in the next page.
        PlayDetailLoadMoreListener more = new PlayDetailLoadMoreListener(movie);
        more.notifyEnd();
        waitFor(() -> movie.detailAdapter.comments.size() == 12);
        assertEquals("好看", movie.detailAdapter.comments.get(11).content);
        more.notifyEnd();
        // With all 12 loaded, a further notifyEnd and a second of looper time leave the count
        // unchanged.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(12, movie.detailAdapter.comments.size());
    }
}
