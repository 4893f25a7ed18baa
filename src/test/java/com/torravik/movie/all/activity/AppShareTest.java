/*
 * Shares a movie from the reply detail screen opened through AppCommentTest.openDetail. The share
 * panel's WeChat and Weibo items send the share text and link, which the test reads back from
 * WXAPIFactory.shared() and WeiboService.posts(). The answer each one returns is built into its
 * entry activity, which must show the success toast.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import backend.Backend;
import backend.State;

import com.sina.weibo.sdk.WeiboService;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.torravik.movie.all.R;
import com.torravik.movie.all.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Share: the movie's share text from ShareMovie.do goes to WeChat (chat) and to Weibo through
 * their stand-ins, and their answers come back as the share toast (WXEntryActivity, SinaEntryActivity).
 */
@RunWith(RobolectricTestRunner.class)
public class AppShareTest {

    private Backend backend;

    @After
    public void tearDown() {
        Players.closeAll();
        backend.stop();
        System.clearProperty("movie.baseUrl");
    }

    private static void shareTo(ReplyCommentActivity detail, int target) {
        detail.ivShare.performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The panel is taken from the latest popup window, so the share popup must be the last one
        // opened.
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        panel.findViewById(target).performClick();
    }

    private static void answer(Class<? extends android.app.Activity> entry) {
        // Each share leaves an Intent for its entry activity; building that activity with the
        // Intent plays back the answer, whose handling shows the toast.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(entry.getName(), answer.getComponent().getClassName());
        Robolectric.buildActivity(entry, answer).setup();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMovieIsSharedToWeChatAndWeiboWithItsShareText() throws Exception {
        backend = Backend.startAndPoint();
        State.User author = backend.state.addUser("13800000002", "x", "阿青");
        ReplyCommentActivity detail = AppCommentTest.openDetail(
                backend.state.addComment("app", 1, 101, 0, author, "好看"));
        // Sharing waits for shareMovie, the share data the detail loads.
        waitFor(() -> detail.shareMovie != null);
        String link = backend.state.url("media/share.html") + "?id=101";
        // The expected text is the fixed prefix followed directly by the link, which is the
        // backend's share page with ?id=101.
        String text = "我正在看这部片子，一起来看吧" + link;

        shareTo(detail, R.id.ll_palyer_share_wechat);
        List<WXMediaMessage> chats = WXAPIFactory.shared();
        // Only the last message sent is checked, so earlier entries in the list do not affect the
        // result.
        WXMediaMessage chat = chats.get(chats.size() - 1);
        assertEquals("山海之间", chat.title);
        assertEquals(text, chat.description);
        assertEquals(link, ((WXWebpageObject) chat.mediaObject).webpageUrl);
        answer(WXEntryActivity.class);

        shareTo(detail, R.id.ll_palyer_share_microblog);
        List<String> posts = WeiboService.posts();
        assertEquals(text, posts.get(posts.size() - 1));
        answer(SinaEntryActivity.class);
    }
}
