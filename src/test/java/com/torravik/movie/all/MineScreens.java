/*
 * Helpers for the tests of the settings tab's own screens. loggedIn creates a backend user and
 * writes the preferences a phone login leaves. shows searches the visible view tree for a piece of
 * text and is meant to be polled through waitFor.
 */
package com.torravik.movie.all;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.util.PreferenceUtil;

import org.robolectric.RuntimeEnvironment;

/** Steps the tests of the settings tab's own screens share (history, cache, VIP, feedback, about). */
final class MineScreens {

    private MineScreens() {
    }

    /** A user of the backend stand-in, logged in on the app the way LoginActivity leaves it. */
    static State.User loggedIn(Backend backend, String phone) {
        // The name is the prefix plus the phone from index 7, e.g. "13600000018" gives "0018", so
        // an 11-digit number keeps its last four digits.
        State.User user = backend.state.addUser(phone, AccountScreens.hash("abc123"), "用户" + phone.substring(7));
        // The backend learns the login first, so the token written below is one it accepts.
        backend.state.login(user);
        android.content.Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putPreference(app, "user_id", String.valueOf(user.id));
        PreferenceUtil.putPreference(app, "token", user.token);
        PreferenceUtil.putPreference(app, "is_login_success", "3");
        return user;
    }

    /** Whether a shown view of the screen reads this text. */
    static boolean shows(Activity a, String wanted) {
        return holds(a.getWindow().getDecorView(), wanted);
    }

    static boolean holds(View v, String wanted) {
        // Depth-first search that stops at the first match; a view that isn't VISIBLE is skipped
        // together with all its children, and any TextView whose text contains the wanted string
        // counts as a match.
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(wanted)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (holds(((ViewGroup) v).getChildAt(i), wanted)) {
                    return true;
                }
            }
        }
        return false;
    }
}
