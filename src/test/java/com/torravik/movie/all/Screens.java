/*
 * Helpers that drive the app's screens under Robolectric's paused main looper. showTab starts
 * MainActivity and returns a visible tab fragment. waitFor polls a condition while advancing the
 * looper's clock and letting real time pass for background work. pauseBeforeTap readies the click
 * guard, and started reads the last launch.
 */
package com.torravik.movie.all;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.torravik.movie.all.activity.MainActivity;

import com.torravik.movie.all.util.NetworkUtils;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Test support for the app's screens: opens a tab of MainActivity, runs the main looper (and its
 * timers) until the screen shows what the backend stand-in served.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts MainActivity and taps its bottom tab (0 home, 1 news, 2 micro video); returns the
     * tab's fragment.
     */
    public static <F extends Fragment> F showTab(int index, Class<F> type) {
        // setup() runs create, start and resume, so the tab layout exists before its child is
        // clicked; the click's fragment switch runs only on the idle() that follows.
        FragmentActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewGroup) main.findViewById(R.id.mainTabLayout)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // isVisible() skips fragments of this type that are added but hidden.
            if (type.isInstance(fragment) && fragment.isVisible()) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no tab " + type.getSimpleName());
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 30 s of wall time. Each pass moves the looper clock 50 ms and sleeps 10
        // ms so network threads can post results. The final assertion rechecks, so a condition met
        // on the last pass still passes.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("the screen did not show it in time", done.getAsBoolean());
    }

    /** Lets the next tap through the app's double-tap guard (NetworkUtils.isFastClick). */
    public static void pauseBeforeTap() {
        NetworkUtils.isFastClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The screen the code asked Android to open last (null if none). */
    public static Intent started() {
        // getNextStartedActivity removes the Intent it returns, so each launch is read only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
