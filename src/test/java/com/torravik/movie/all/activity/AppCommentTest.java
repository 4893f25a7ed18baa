package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.pauseBeforeTap;
import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.R;
import com.torravik.movie.all.util.PreferenceUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * A10 comments: the reply detail of a movie comment (CommentDetail.do), replying, liking, copying
 * and deleting one's own reply (OperationComment.do, VideoCommentLikeOperation.do).
 */
@RunWith(RobolectricTestRunner.class)
public class AppCommentTest {

    private Backend backend;
    private State.User me;
    private State.Comment comment;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        State.User other = backend.state.addUser("13800000002", "x", "阿青");
        comment = backend.state.addComment("app", 1, 101, 0, other, "好看");
        me = backend.state.addUser("13800000001", "x", "小明");
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putPreference(app, "user_id", String.valueOf(me.id));
        PreferenceUtil.putPreference(app, "token", backend.state.login(me));
        PreferenceUtil.putPreference(app, "user_name", me.name);
        PreferenceUtil.putPreference(app, "is_login_success", "3");
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("movie.baseUrl");
    }

    /** The reply detail opened the way the comment lists open it. */
    static ReplyCommentActivity openDetail(State.Comment c) throws InterruptedException {
        android.app.Activity list = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ReplyCommentActivity.start(list, Integer.toString(c.id), c.videoId, 2, 0);
        Intent intent = shadowOf(list).getNextStartedActivity();
        ReplyCommentActivity detail = Robolectric.buildActivity(ReplyCommentActivity.class, intent).setup().get();
        waitFor(() -> detail.commentDetail != null && detail.lvComments.getAdapter() != null);
        return detail;
    }

    private static View row(ReplyCommentActivity detail, int position) {
        return detail.adapter.getView(position, null, detail.lvComments);
    }

    private static void writeAndSend(ReplyCommentActivity detail, String text) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        detail.editComment.setText(text);
        detail.tvCommitComment.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoggedInUserRepliesLikesCopiesAndDeletesHisReply() throws Exception {
        ReplyCommentActivity detail = openDetail(comment);
        View host = row(detail, 0);
        assertEquals("好看", ((TextView) host.findViewById(R.id.tv_movie_comment_content)).getText().toString());
        assertEquals("阿青", ((TextView) host.findViewById(R.id.tv_comment_user_name)).getText().toString());

        pauseBeforeTap();
        detail.tvWriteComment.performClick();
        assertEquals(View.VISIBLE, detail.flComment.getVisibility());
        writeAndSend(detail, "同意");
        waitFor(() -> detail.adapter.getCount() == 2);
        assertEquals("同意", backend.state.replies(comment.id).get(0).content);
        assertEquals("同意", ((TextView) row(detail, 1)).getText().toString());

        pauseBeforeTap();
        host.findViewById(R.id.iv_support).performClick();
        waitFor(() -> comment.likes.contains(me.id));
        assertEquals("1", ((TextView) row(detail, 0).findViewById(R.id.tv_comment_support_num)).getText().toString());

        View reply = detail.lvComments.getChildAt(1);
        reply.performLongClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("同意", clipboard.getText().toString());

        reply.performLongClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_delete).performClick();
        waitFor(() -> backend.state.replies(comment.id).isEmpty());
        assertEquals(1, detail.adapter.getCount());
        assertTrue(backend.state.comments.contains(comment));
    }

    @Test
    public void anEmptyReplyIsRefusedAndNothingIsSent() throws Exception {
        ReplyCommentActivity detail = openDetail(comment);
        pauseBeforeTap();
        detail.tvWriteComment.performClick();
        writeAndSend(detail, "");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.state.replies(comment.id).isEmpty());
    }
}
