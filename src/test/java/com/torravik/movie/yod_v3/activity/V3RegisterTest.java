/*
 * Walks account creation and recovery end to end against a backend started for each test.
 * RegestActivity asks for an SMS code; the test reads that code from the backend's smsCodes map
 * and submits it. FindPosswardActivity then repeats the code step to set a new password, and the
 * login helpers from V3LoginTest show the new password works. Every step waits with waitFor
 * because requests answer asynchronously. UserUtil.clearUserInfo between steps drops the stored
 * login, so each screen starts logged out.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.UserUtil;

import backend.Backend;
import backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A new user registers with the SMS code, logs out, resets the password with a new code and logs in
 * with the new one; then the refusals: a wrong code, passwords that differ.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3RegisterTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	/**
	 * Fills the EditText with the given id; the cast fails if that id belongs to another kind of
	 * view.
	 */
	private static void type(android.app.Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void registerThenResetPasswordAndLogIn() throws Exception {
		final RegestActivity regest = Robolectric.buildActivity(RegestActivity.class).setup().get();
		type(regest, R.id.et_reg_phone, "13900000001");
		regest.findViewById(R.id.tv_reg_send_code).performClick();
		// Waits for both conditions: the backend holds a code for this phone, and the screen has
		// turned canSendCode off. The code therefore exists before it is read, and the send
		// request has returned.
		waitFor(() -> backend.state.smsCodes.containsKey("13900000001") && !regest.canSendCode);
		// The code is taken straight from backend state, so no SMS is needed.
		type(regest, R.id.et_reg_code, backend.state.smsCodes.get("13900000001"));
		type(regest, R.id.et_reg_password, "first1");
		regest.findViewById(R.id.tv_sure).performClick();
		waitFor(regest::isFinishing);
		State.User u = backend.state.userByPhone("13900000001");
		// Registering also logs the user in: the id UserUtil stored equals the id of the user the
		// backend created.
		assertEquals(String.valueOf(u.id), UserUtil.getUserId(regest));

		UserUtil.clearUserInfo(regest);
		final FindPosswardActivity find = Robolectric.buildActivity(FindPosswardActivity.class).setup().get();
		type(find, R.id.et_phonenumber, "13900000001");
		find.findViewById(R.id.button_getverifynumber).performClick();
		// isSentCode turns on when the reset screen's code request returns. smsCodes is keyed by
		// phone, so the code is read again after this send rather than reused from registration.
		waitFor(() -> find.isSentCode);
		type(find, R.id.et_verifynumber, backend.state.smsCodes.get("13900000001"));
		type(find, R.id.password, "second2");
		type(find, R.id.confirm_password, "second2");
		find.findViewById(R.id.ibtn_select_phone_next).performClick();
		// The success content becoming visible marks the reset as done. The stored id shows the
		// reset also logged the user in.
		waitFor(() -> find.findViewById(R.id.reset_success_content).getVisibility() == View.VISIBLE);
		assertEquals(String.valueOf(u.id), UserUtil.getUserId(find));

		UserUtil.clearUserInfo(find);
		// The login screen is opened and driven through V3LoginTest's helpers, with the new
		// password only.
		LoginAndRegestActivity login = V3LoginTest.open();
		V3LoginTest.logIn(login, "13900000001", "second2");
		waitFor(login::isFinishing);
		assertTrue(UserUtil.isLogin(login));
	}

	@Test
	public void wrongCodeAndDifferentPasswordsAreRefused() throws Exception {
		final RegestActivity regest = Robolectric.buildActivity(RegestActivity.class).setup().get();
		type(regest, R.id.et_reg_phone, "13900000002");
		regest.findViewById(R.id.tv_reg_send_code).performClick();
		waitFor(() -> backend.state.smsCodes.containsKey("13900000002") && !regest.canSendCode);
		// Submitted in place of the code the backend issued; the refusal comes back as a toast
		// rather than a finish.
		type(regest, R.id.et_reg_code, "000000x");
		type(regest, R.id.et_reg_password, "first1");
		regest.findViewById(R.id.tv_sure).performClick();
		// Polls until the refusal toast's text appears, since it arrives after the request
		// answers.
		waitFor(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
		assertFalse(regest.isFinishing());

		FindPosswardActivity find = Robolectric.buildActivity(FindPosswardActivity.class).setup().get();
		type(find, R.id.password, "second2");
		type(find, R.id.confirm_password, "second3");
		// With passwords that differ and no phone or code entered, the next button stays disabled.
		assertFalse(find.findViewById(R.id.ibtn_select_phone_next).isEnabled());
		// The mismatch message is set when the confirm field loses focus, so the test calls that
		// field's focus listener directly with hasFocus false.
		find.findViewById(R.id.confirm_password).getOnFocusChangeListener().onFocusChange(find.findViewById(R.id.confirm_password), false);
		assertEquals("密码输入不一致", ((android.widget.TextView) find.findViewById(R.id.password_error)).getText().toString());
	}
}
