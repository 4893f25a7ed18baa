/*
 * Shared waiting and login helpers for the v3 tests: waitFor and idleFor drive Robolectric's
 * paused main looper, and logIn creates a backend user and stores its credentials on the device.
 */
package com.torravik.movie.yod_v3;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;
import backend.State;

import com.torravik.movie.yod_v3.util.UserUtil;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Helpers for the v3 tests (run under start.V3Host, a YodApplication). */
public final class V3Tests {

    private V3Tests() {
    }

    /** Runs the main looper (and lets the request threads answer) until cond holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier cond) throws InterruptedException {
        // 1500 rounds of 20 ms sleep give the 10 s bound; each round first drains posted
        // main-thread work, so replies from request threads can run.
        for (int i = 0; i < 1500 && !cond.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last idle and check after the loop, so a condition met during the final sleep still
        // passes.
        shadowOf(Looper.getMainLooper()).idle();
        if (!cond.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Lets the main looper's clock run ms (timers, animations). */
    public static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A user of the stand-in, logged in on the device the way the login screen stores it. */
    public static State.User logIn(Backend backend, String phone) {
        // The nickname ends with the phone's last two digits, so a number ending in 02 gives a
        // name ending in 02.
        State.User u = backend.state.addUser(phone, "pwd", "影迷" + phone.substring(phone.length() - 2));
        String token = backend.state.login(u);
        UserUtil.saveLoginInfo(RuntimeEnvironment.getApplication(), String.valueOf(u.id), token);
        UserUtil.put(RuntimeEnvironment.getApplication(), "nickname", u.name);
        return u;
    }
}
