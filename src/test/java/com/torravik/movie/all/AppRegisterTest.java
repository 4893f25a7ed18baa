/*
 * Drives the SMS-code account flows end to end under Robolectric, against a Backend that setUp
 * starts before each test and tearDown stops after it. The helpers askForCode and enterCode step
 * from RegisterActivity to VerifyCodeActivity to SetPasswordActivity using the AccountScreens
 * typing, clicking and follow steps. They read the code the app asked for from
 * backend.state.smsCodes rather than from any screen. Tests then check preferences, toasts,
 * dialogs and the backend's stored users, using waitFor to pump the main looper until network
 * replies land.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.dialogText;
import static com.torravik.movie.all.AccountScreens.follow;
import static com.torravik.movie.all.AccountScreens.hash;
import static com.torravik.movie.all.AccountScreens.pref;
import static com.torravik.movie.all.AccountScreens.text;
import static com.torravik.movie.all.AccountScreens.type;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import backend.Backend;

import com.torravik.movie.all.activity.AdActivity;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.activity.RegisterActivity;
import com.torravik.movie.all.activity.SetPasswordActivity;
import com.torravik.movie.all.activity.VerifyCodeActivity;
import com.torravik.movie.all.common.LogoutHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Register, or find a password, by SMS code (Register → VerifyCode → SetPassword); register protocol. */
@RunWith(RobolectricTestRunner.class)
public class AppRegisterTest {

    /**
     * One number used by several tests; it is only already registered where a test adds that user
     * itself, as the find-password test does.
     */
    private static final String PHONE = "13700000002";
    private Backend backend;

    @Before
    public void setUp() {
        // A new backend is started for every test and stopped after it, so each test gets its own
        // running server.
        backend = Backend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** RegisterActivity (actionType 1 register, 2 find password) → the code screen. */
    private VerifyCodeActivity askForCode(int actionType, String phone) throws Exception {
        // The actionType extra goes into the starting intent so the activity sees the chosen
        // action from creation.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterActivity.class).putExtra("actionType", actionType))
                .setup().get();
        // The phone is typed before the get-code click so the request carries it; follow then
        // hands back the VerifyCodeActivity that the click started.
        type(register, R.id.et_phoneNumber, phone);
        click(register, R.id.tv_getVerifyCode);
        return follow(VerifyCodeActivity.class);
    }

    private SetPasswordActivity enterCode(VerifyCodeActivity verify, String code) throws Exception {
        // Types and commits the code; follow returns the SetPasswordActivity that the app opens
        // once the code is accepted.
        type(verify, R.id.et_inputVerifyCode, code);
        click(verify, R.id.tv_commitVerifyCode);
        return follow(SetPasswordActivity.class);
    }

    @Test
    public void aNewPhoneRegistersWithItsCodeSetsAPasswordAndLogsInWithIt() throws Exception {
        VerifyCodeActivity verify = askForCode(1, PHONE);
        // The code screen shows the number with a +86 prefix and a space, e.g. "+86 13700000002".
        assertEquals("+86 " + PHONE, text(verify, R.id.tv_phoneNumber));
        // The code comes from what the backend recorded for this phone, so the test never depends
        // on how codes are made.
        SetPasswordActivity setPassword = enterCode(verify, backend.state.smsCodes.get(PHONE));
        type(setPassword, R.id.et_password, "abc123");
        click(setPassword, R.id.tv_commit_password);
        // Registering replies asynchronously; the login flag reaching "3" marks that the app
        // stored the login, and only then are the toast and user_id checked.
        waitFor(() -> "3".equals(pref("is_login_success")));
        assertEquals("注册成功，已自动登录", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(backend.state.userByPhone(PHONE).id), pref("user_id"));
        // Both the password screen and the code screen must have finished once registration logs
        // the user in.
        assertTrue(setPassword.isFinishing() && verify.isFinishing());

        // Logging out and then using the ordinary phone login proves that the password just set
        // works on its own.
        LogoutHelper.logout(RuntimeEnvironment.getApplication());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_inputPhoneNum, PHONE);
        type(login, R.id.et_inputPwd, "abc123");
        click(login, R.id.tv_loginPhone);
        waitFor(login::isFinishing);
        assertEquals("3", pref("is_login_success"));
    }

    @Test
    public void aForgottenPasswordIsSetAgainByCode() throws Exception {
        // The find-password flow (actionType 2) needs an existing user, and passwords are compared
        // by hash, so the stored value uses the same hash helper.
        backend.state.addUser(PHONE, hash("old123"), "小红");
        SetPasswordActivity setPassword = enterCode(askForCode(2, PHONE), backend.state.smsCodes.get(PHONE));
        type(setPassword, R.id.et_password, "new456");
        click(setPassword, R.id.tv_commit_password);
        // Waits on the success toast, which appears after the reply; the hash check then confirms
        // the backend saved the new password.
        waitFor(() -> "密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(hash("new456"), backend.state.userByPhone(PHONE).password);
    }

    @Test
    public void theCodeScreenCountsDownBeforeItResends() throws Exception {
        VerifyCodeActivity verify = askForCode(1, PHONE);
        String first = backend.state.smsCodes.get(PHONE);
        // After 20 s of looper time the label must read 29s, 30s or 31s, which allows one tick
        // either way around when the countdown began.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(text(verify, R.id.tv_countDown).matches("(29|30|31)s"));
        // While counting, the label is disabled, so it can't be tapped to resend early.
        assertFalse(verify.findViewById(R.id.tv_countDown).isEnabled());
        // Another 31 s, 51 s in all, runs the countdown out, and the label switches to the resend
        // text.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals("重新发送", text(verify, R.id.tv_countDown));
        click(verify, R.id.tv_countDown);
        // A different code for the same phone shows that the resend reached the backend;
        // afterwards the label is disabled again.
        waitFor(() -> !first.equals(backend.state.smsCodes.get(PHONE)));
        assertFalse(verify.findViewById(R.id.tv_countDown).isEnabled());
    }

    @Test
    public void aRegisteredPhoneAWrongCodeAndAShortPasswordAreRefused() throws Exception {
        // A second number is registered for the taken-number refusal, so PHONE stays free for the
        // later steps of this test.
        backend.state.addUser("13600000003", hash("abc123"), "");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_phoneNumber, "13600000003");
        click(register, R.id.tv_getVerifyCode);
        // The refusal comes as a dialog, read at once without waiting.
        assertEquals("该手机号已注册", dialogText(R.id.tv_message));

        VerifyCodeActivity verify = askForCode(1, PHONE);
        // Picks a code that can never be the real one: 000000, unless that happens to be the sent
        // code, in which case 111111.
        type(verify, R.id.et_inputVerifyCode, "000000".equals(backend.state.smsCodes.get(PHONE)) ? "111111" : "000000");
        click(verify, R.id.tv_commitVerifyCode);
        // The wrong-code dialog appears only after the check's reply; safeDialogText is polled
        // because reading before then may throw.
        waitFor(() -> "验证码不正确，请重新输入".equals(safeDialogText()));

        // The same code screen then accepts the right code, so a refusal leaves it usable.
        SetPasswordActivity setPassword = enterCode(verify, backend.state.smsCodes.get(PHONE));
        // Five characters, one short of the six the message asks for; the refusal dialog is read
        // without waiting.
        type(setPassword, R.id.et_password, "abc12");
        click(setPassword, R.id.tv_commit_password);
        assertEquals("密码须为6位以上字母或数字", dialogText(R.id.tv_message));
        // The refused password must not leave the login flag at "3".
        assertNotEquals("3", pref("is_login_success"));
    }

    private static String safeDialogText() {
        // Returns null when dialogText throws, e.g. before any dialog is shown, so waitFor keeps
        // polling instead of failing on its first try.
        try {
            return dialogText(R.id.tv_message);
        } catch (Throwable e) {
            return null;
        }
    }

    @Test
    public void theRegisterProtocolOpensInTheWebPage() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        click(register, R.id.tv_protocol_bottom);
        AdActivity ad = follow(AdActivity.class);
        // The protocol link must start with the backend's base URL, so the page follows the
        // service address setting.
        assertTrue(ad.getIntent().getStringExtra("ad_url").startsWith(backend.state.baseUrl));
    }
}
