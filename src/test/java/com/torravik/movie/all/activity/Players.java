/*
 * Shared helpers for the play-screen tests: they set the active network, log a backend user in by
 * writing the preferences a login leaves, build a host activity to launch from, and open the
 * screen the app last asked to start. open records every controller in a static list. closeAll
 * must run in tearDown to destroy those screens and reset the click-time guard, or that state
 * carries into the next test.
 */
package com.torravik.movie.all.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.torravik.movie.all.util.PreferenceUtil;

import backend.Backend;
import backend.State;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Steps the play-screen tests share: the network type, a logged-in user, opening the screen the app asked for. */
final class Players {

    /** The screens a test opened, closed by {@link #closeAll()} (they stay subscribed to EventBus until destroyed). */
    private static final java.util.List<ActivityController<?>> opened = new java.util.ArrayList<>();

    private Players() {
    }

    static void closeAll() {
        for (ActivityController<?> c : opened) {
            // Each controller goes through pause, stop and destroy in lifecycle order; clearing
            // the list afterwards lets the next test start empty.
            c.pause().stop().destroy();
        }
        opened.clear();
        // the double-tap guard keeps the last tap's time across tests, whose clocks restart
        try {
            // lastClickTime is a private static field of NetworkUtils, so it is reached by
            // reflection and set with a null target.
            java.lang.reflect.Field last = com.torravik.movie.all.util.NetworkUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the run at once instead of leaving the guard
            // set.
            throw new IllegalStateException(e);
        }
    }

    /** The active network: ConnectivityManager.TYPE_WIFI or TYPE_MOBILE. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Reported as connected, with the given type and subtype 0.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    /** A user of the stand-in, logged in on the device the way LoginActivity leaves it. */
    static State.User logIn(Backend backend, int vip) {
        // Every call adds a new user with the same fixed phone number, so two calls in one test
        // give two such users.
        State.User u = backend.state.addUser("13800000000", "x", "");
        u.isVIP = vip;
        Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putPreference(app, "user_id", String.valueOf(u.id));
        // The token is one the backend issued for this user through its own login.
        PreferenceUtil.putPreference(app, "token", backend.state.login(u));
        PreferenceUtil.putPreference(app, "is_login_success", "1");
        return u;
    }

    /** A screen to start the player screens from (a list item's activity). */
    static Activity host() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Opens the screen the app asked Android to open last. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> ActivityController<T> open(Class<T> screen) {
        // getNextStartedActivity takes the intent off the queue, so each launch can be opened only
        // once; the asserts fail fast if nothing, or another screen, was started.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertNotNull(next);
        org.junit.Assert.assertEquals(screen.getName(), next.getComponent().getClassName());
        // Building from the app's own intent hands its extras to the screen.
        ActivityController<T> c = Robolectric.buildActivity(screen, next).setup();
        opened.add(c);
        return c;
    }
}
