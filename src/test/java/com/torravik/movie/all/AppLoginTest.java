/*
 * Tests phone and password login and logout against a backend seeded with one user. That user's
 * password is stored already hashed with `hash`, so it matches what LoginActivity sends. A
 * successful login finishes the screen and stores the user id, token, name and a login flag in
 * preferences; logout resets them. Failure paths check the dialog or toast chosen for each backend
 * code and for a local phone-number check.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.dialogText;
import static com.torravik.movie.all.AccountScreens.hash;
import static com.torravik.movie.all.AccountScreens.pref;
import static com.torravik.movie.all.AccountScreens.type;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import backend.Backend;

import com.torravik.movie.all.activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with phone and password from the settings tab; log out. */
@RunWith(RobolectricTestRunner.class)
public class AppLoginTest {

    private static final String PHONE = "13800000001";
    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        // The stored password is the double hash of "abc123", which is exactly what the login
        // screen sends for that password.
        backend.state.addUser(PHONE, hash("abc123"), "小明");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private LoginActivity logIn(String phone, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_inputPhoneNum, phone);
        type(login, R.id.et_inputPwd, password);
        click(login, R.id.tv_loginPhone);
        return login;
    }

    @Test
    public void aRegisteredPhoneLogsIn() throws Exception {
        LoginActivity login = logIn(PHONE, "abc123");
        // The login reply arrives asynchronously, so the test waits for the screen to finish
        // before reading preferences.
        waitFor(login::isFinishing);
        assertEquals(String.valueOf(backend.state.userByPhone(PHONE).id), pref("user_id"));
        assertEquals(backend.state.userByPhone(PHONE).token, pref("token"));
        assertEquals("3", pref("is_login_success"));
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("小明", pref("user_name"));
    }

    @Test
    public void aWrongPasswordAnUnknownPhoneAndABadNumberGetTheCodesMessages() throws Exception {
        // A wrong password shows a message dialog, and the token preference stays empty.
        LoginActivity login = logIn(PHONE, "abc124");
        assertEquals("手机号或密码错误", dialogText(R.id.tv_message));
        assertEquals("", pref("token"));

        // For an unregistered phone the backend's code leads to a toast rather than a dialog.
        logIn("13900000009", "abc123");
        waitFor(() -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));

        // A seven-digit number never reaches the backend; a dialog asks for 11 digits. The first
        // login screen has still not finished.
        logIn("1380000", "abc123");
        assertTrue(AccountScreens.dialogShows("请输入11位手机号码"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void theLoginButtonWaitsForBothFields() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View button = login.findViewById(R.id.tv_loginPhone);
        // The button is enabled only while both fields hold text, and clearing either one disables
        // it again.
        assertFalse(button.isEnabled());
        type(login, R.id.et_inputPhoneNum, PHONE);
        assertFalse(button.isEnabled());
        type(login, R.id.et_inputPwd, "abc123");
        assertTrue(button.isEnabled());
        type(login, R.id.et_inputPhoneNum, "");
        assertFalse(button.isEnabled());
    }

    @Test
    public void loggingOutClearsTheUser() throws Exception {
        LoginActivity login = logIn(PHONE, "abc123");
        waitFor(login::isFinishing);
        Screens.pauseBeforeTap(); // the double-tap guard keeps an earlier test's tap time
        click(login, R.id.tv_exitLogin);
        // Logging out writes "0" for user_id, an empty token and "un_login" as the login flag.
        assertEquals("0", pref("user_id"));
        assertEquals("", pref("token"));
        assertEquals("un_login", pref("is_login_success"));
    }
}
