/*
 * Drives NotifyMessageActivity against a local backend that is started before each test and
 * stopped after it. Two messages are seeded for a logged-in user, and the list must show both.
 * Tapping one opens its detail panel, and going back must mark only that message read on the
 * backend. Each wait pumps the main looper, so replies from the request threads can reach the
 * screen.
 */
package com.torravik.movie.yod_v3;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.torravik.movie.refreshlistview.PullToRefreshListView;
import com.torravik.movie.yod_v3.activity.NotifyMessageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The notify messages list loads from the service; a message read is shown and reported as read on leaving. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class NotifyMessagesTest {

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
    public void messagesListAndAReadOneIsReportedRead() throws Exception {
        State.User u = V3Tests.logIn(backend, "13900000002");
        State.Message first = backend.state.addMessage(u.id, 1, "欢迎", "欢迎使用");
        State.Message second = backend.state.addMessage(u.id, 1, "新片", "新片上线");

        NotifyMessageActivity screen = Robolectric.buildActivity(NotifyMessageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) screen.findViewById(R.id.listview_notify_msg)).getRefreshableView();
        // The adapter count includes footer views, so they are subtracted to leave exactly the two
        // messages.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == 2);
        assertEquals("系统消息", ((TextView) screen.findViewById(R.id.notify_title)).getText().toString());

        // Position 0 holds the second message added, so the list shows the newest first, and the
        // detail checked below belongs to it.
        list.performItemClick(null, 0, 0); // newest first: 新片
        assertEquals(View.VISIBLE, screen.findViewById(R.id.notify_detail_panel).getVisibility());
        assertEquals("新片上线", ((TextView) screen.findViewById(R.id.notify_detail_content)).getText().toString());

        screen.findViewById(R.id.notify_title_back).performClick();
        // The read report is sent when the screen is left and is answered asynchronously, so the
        // test polls the backend's flag instead of asserting at once.
        waitFor(() -> second.read);
        assertTrue(screen.isFinishing());
        // The first message was never opened, so it must stay unread.
        assertFalse(first.read);
    }
}
