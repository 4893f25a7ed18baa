/*
 * Holds static helpers that the account and settings tests share. Each UI action idles the main
 * looper so that work posted by a click runs before the test reads the result. `follow` and the
 * dialog helpers poll through `AppRequestTest.waitFor` because backend replies arrive off the test
 * thread. Preferences are read straight from the application context. `openSettingsTab` is the
 * usual starting point for tests that begin from the settings tab.
 */
package com.torravik.movie.all;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torravik.movie.all.util.CryptoUtils;
import com.torravik.movie.all.util.PreferenceUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Steps the account tests share: typing and clicking on a screen, following started screens, prefs. */
final class AccountScreens {

    /**
     * The private constructor keeps this a static-only holder.
     */
    private AccountScreens() {
    }

    /** The password as the app sends it (LoginActivity and SetPasswordActivity hash it twice). */
    static String hash(String password) {
        return CryptoUtils.hash(CryptoUtils.hash(password));
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /**
     * Idling after performClick runs anything the click posted, so callers can assert right away.
     */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static void idle() {
        // Runs only tasks already due and never advances the looper clock; delayed tasks need
        // `clock`.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Lets ms of the app's clock pass. */
    static void clock(long ms) {
        // Advancing the looper clock by ms runs every task that falls due within that span, for
        // example a one-second delayed post when clock(1000) is called.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String pref(String key) {
        // An empty string is passed as the default, so a missing key reads as "". String.valueOf
        // turns any stored value type into text.
        return String.valueOf(PreferenceUtil.getPreference(RuntimeEnvironment.getApplication(), key, ""));
    }

    /** Waits for the next screen the app starts, checks its class and opens it. */
    static <T extends Activity> T follow(Class<T> screen) throws InterruptedException {
        // A one-element array lets the lambda store the intent. The `next[0] != null ||`
        // short-circuit stops later polls from popping and discarding a second intent.
        final Intent[] next = new Intent[1];
        AppRequestTest.waitFor(() -> next[0] != null
                || (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        org.junit.Assert.assertEquals(screen.getName(), next[0].getComponent().getClassName());
        // The screen is built with the captured intent, so its extras reach the new activity.
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** The text of a view in the dialog shown last. */
    static String dialogText(int id) throws InterruptedException {
        // Waits until a dialog exists and is showing, then casts the view with that id to a
        // TextView and asserts that it is present.
        AppRequestTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView view = (TextView) dialog.findViewById(id);
        assertNotNull(view);
        return view.getText().toString();
    }

    /** Whether the dialog shown last holds a view with this text. */
    static boolean dialogShows(String wanted) throws InterruptedException {
        AppRequestTest.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return holds(ShadowDialog.getLatestDialog().getWindow().getDecorView(), wanted);
    }

    /**
     * Walks the view tree depth first and returns on the first TextView whose entire text equals
     * `wanted`; partial matches do not count.
     */
    private static boolean holds(android.view.View v, String wanted) {
        if (v instanceof TextView && wanted.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (holds(g.getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The app as it starts: MainActivity, then its fourth tab (settings). */
    static Activity openSettingsTab() {
        // The fourth child of the tab layout, at index 3, is the settings tab.
        Activity activity = Robolectric.buildActivity(com.torravik.movie.all.activity.MainActivity.class).setup().get();
        ((android.view.ViewGroup) activity.findViewById(R.id.mainTabLayout)).getChildAt(3).performClick();
        idle();
        return activity;
    }
}
