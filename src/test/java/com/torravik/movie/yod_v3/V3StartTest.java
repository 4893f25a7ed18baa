/*
 * Runs the app's start path end to end. SplashActivity reports the device and fetches the unread
 * count into YodApplication's static fields, then after its delay finishes and starts
 * SecondActivity2. The main screen is checked for its five pages, its badge, and the count text on
 * its last page. The counters are static and outlive a test, so setUp zeroes them before each run.
 */
package com.torravik.movie.yod_v3;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.torravik.movie.yod_v3.activity.SecondActivity2;
import com.torravik.movie.yod_v3.activity.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The splash reports the device, moves on to SecondActivity2 and its 5 pages; the badge counts unread messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3StartTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        YodApplication.messageNum = 0;
        YodApplication.hasNewMessage = false;
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void splashLeadsToTheMainScreenWhoseBadgeCountsUnreadMessages() throws Exception {
        State.User u = V3Tests.logIn(backend, "13900000001");
        backend.state.addMessage(u.id, 1, "欢迎", "欢迎使用");
        backend.state.addMessage(u.id, 1, "新片", "新片上线");
        // This message belongs to a different user id and must not be counted, so the expected
        // count stays 2.
        backend.state.addMessage(u.id + 1, 1, "别人的", "不计入");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> backend.state.reports.stream().anyMatch(r -> "v3 device".equals(r.get("report"))));
        waitFor(() -> YodApplication.messageNum == 2);
        // Advances the looper clock by 3 s so the splash's timed move to the next screen fires
        // before the finishing check.
        V3Tests.idleFor(3000);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SecondActivity2.class.getName(), next.getComponent().getClassName());

        SecondActivity2 main = Robolectric.buildActivity(SecondActivity2.class, next).setup().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_index_second);
        assertEquals(5, pager.getAdapter().getCount());
        waitFor(() -> main.findViewById(R.id.iv_personal_new).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.rb_index_second_me).performClick();
        // Tapping the me tab must select pager page 4, the last of the five.
        assertEquals(4, pager.getCurrentItem());
        // The count is looked for in the text of the whole window rather than in one label, and it
        // is polled because it arrives asynchronously.
        waitFor(() -> pageText(main).contains("未读消息 2"));
    }

    /**
     * Joins the text of every TextView under the window's decor view, one per line, so an
     * assertion can look for a phrase anywhere on screen.
     */
    private static String pageText(SecondActivity2 main) {
        StringBuilder sb = new StringBuilder();
        collect(main.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Depth-first walk: a TextView's text is added before its children, and a ViewGroup's children
     * are visited in index order; other views add nothing.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                collect(((android.view.ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
