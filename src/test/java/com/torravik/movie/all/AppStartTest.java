/*
 * Walks through the app's start under Robolectric: WelcomeActivity runs on main-looper time, and
 * MainActivity is then built from the intent the splash started. Two steps run on wall time
 * instead and so sleep for real: the receiver's 5 s guard before it reloads the notice, and the
 * double-back exit. The process exit on a second back is caught by a temporary SecurityManager,
 * restored in finally so that later code can exit normally.
 */
package com.torravik.movie.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;

import com.torravik.movie.all.activity.MainActivity;
import com.torravik.movie.all.activity.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/**
 * The app's start: splash, device report, skip/timeout to the main screen with its four tabs
 * and the notice marquee (loaded again when the network comes back), back twice to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private Backend backend;

    @After
    public void tearDown() {
        // Every test here starts a backend, so it is stopped without a null check.
        backend.stop();
        System.clearProperty("movie.baseUrl");
    }

    @Test
    public void splashLeadsToTheMainScreenWithItsTabsAndTheNotice() throws Exception {
        backend = Backend.startAndPoint();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        View skip = welcome.get().findViewById(R.id.tv_skip);
        // At 1.9 s the skip button is still hidden, and 0.2 s later (2.1 s) it shows, so it
        // appears at about 2 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.GONE, skip.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The splash sends the device report in the background, so the test waits for the backend
        // to record it.
        AppRequestTest.waitFor(() -> !backend.state.reports.isEmpty());
        assertEquals("device", backend.state.reports.get(0).get("report"));
        // Three more seconds of looper time, 5.1 s in all, let the splash time out by itself and
        // start MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.get().isFinishing());
        Intent next = shadowOf(welcome.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Built from the splash's intent so the main screen gets whatever extras it was started
        // with.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        long shown = System.currentTimeMillis(); // the receiver's 5 s go by the wall clock
        TextView marquee = main.findViewById(R.id.tv_marquee);
        String notice = backend.state.catalogue.get("notice").toString();
        AppRequestTest.waitFor(() -> notice.equals(marquee.getText().toString()));

        ViewGroup tabs = main.findViewById(R.id.mainTabLayout);
        assertEquals(4, tabs.getChildCount());
        String[] tabShown = new String[4];
        // Tabs are clicked from last to first so each click changes the shown fragment; after each
        // click exactly one fragment must be visible, and its class name is kept by tab index.
        for (int i = 3; i >= 0; i--) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
            int visible = 0;
            for (Fragment f : fragments) {
                if (f.isVisible()) {
                    visible++;
                    tabShown[i] = f.getClass().getSimpleName();
                }
            }
            assertEquals(1, visible);
        }
        assertEquals("MovieInfoFragment NewsFragment MicroVideoFragment SettingFragment", String.join(" ", tabShown));

        // back on the network after the first 5 s: the notice is loaded again
        backend.state.catalogue.put("notice", "今晚新片上线");
        // Sleeps until 5.1 s after the screen was shown, e.g. 1.9 s if 3.2 s have already passed,
        // and never a negative amount.
        Thread.sleep(Math.max(0, shown + 5100 - System.currentTimeMillis()));
        // The connectivity broadcast is what sets off the reload of the notice.
        main.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        AppRequestTest.waitFor(() -> "今晚新片上线".equals(marquee.getText().toString()));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // A single back only shows the press-again toast and leaves the screen open.
        assertEquals(main.getString(R.string.double_click_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // a second back within 2 s ends the process: the exit is stopped here and seen
        SecurityManager before = System.getSecurityManager();
        try {
            // Allows every permission so the rest of the test runs as before, but turns an exit
            // call into a SecurityException that carries the status.
            System.setSecurityManager(new SecurityManager() {
                @Override
                public void checkPermission(java.security.Permission perm) {
                }

                @Override
                public void checkExit(int status) {
                    throw new SecurityException("exit " + status);
                }
            });
        } catch (UnsupportedOperationException e) {
            return; // a JVM that allows no security manager (Java 18 on, by default)
        }
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Reached only if the second back returned without calling exit.
            fail("a second back did not exit");
        } catch (SecurityException e) {
            // The exit status must be 0.
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
    }

    @Test
    public void skippingLeavesTheSplashAtOnce() {
        backend = Backend.startAndPoint();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Two seconds in, the skip button is shown and can be clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        welcome.findViewById(R.id.tv_skip).performClick();
        // Skipping finishes the splash and starts MainActivity without waiting for the timeout.
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
