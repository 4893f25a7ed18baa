/*
 * Tests the settings tab that AccountScreens.openSettingsTab opens, against a Backend started for
 * each test. Login state is either written straight into preferences or produced by going through
 * LoginActivity. The tab is then checked through its views and through the preferences the app
 * keeps. tearDown also clears the wechat.baseUrl property so no later test inherits it.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.follow;
import static com.torravik.movie.all.AccountScreens.hash;
import static com.torravik.movie.all.AccountScreens.openSettingsTab;
import static com.torravik.movie.all.AccountScreens.pref;
import static com.torravik.movie.all.AccountScreens.text;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import backend.Backend;
import backend.State;

import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.util.PreferenceUtil;
import com.torravik.movie.all.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings tab: user info (UserInfoDetail.do), account binding, download network setting. */
@RunWith(RobolectricTestRunner.class)
public class AppSettingTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
        System.clearProperty("wechat.baseUrl");
    }

    @Test
    public void aLoggedInUserSeesTheirInfoFromTheService() throws Exception {
        // isVIP is set before the tab opens, so the info reply carries a VIP user and the badge is
        // shown.
        State.User user = backend.state.addUser("13500000004", hash("abc123"), "老张");
        user.isVIP = 1;
        // The backend must know the user's token before the app sends it; the three preferences
        // then make the app treat this user as logged in without the login screen.
        backend.state.login(user);
        android.content.Context app = RuntimeEnvironment.getApplication();
        PreferenceUtil.putPreference(app, "user_id", String.valueOf(user.id));
        PreferenceUtil.putPreference(app, "token", user.token);
        PreferenceUtil.putPreference(app, "is_login_success", "3");
        Activity main = openSettingsTab();
        // The name only arrives with the info reply, so the test waits for it.
        waitFor(() -> "老张".equals(text(main, R.id.tv_userName)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_vip).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_exitLogin).getVisibility());
    }

    @Test
    public void logInAndLogOutShowOnTheTab() throws Exception {
        backend.state.addUser("13500000005", hash("abc123"), "小赵");
        Activity main = openSettingsTab();
        click(main, R.id.tv_login);
        LoginActivity login = follow(LoginActivity.class);
        AccountScreens.type(login, R.id.et_inputPhoneNum, "13500000005");
        AccountScreens.type(login, R.id.et_inputPwd, "abc123");
        click(login, R.id.tv_loginPhone);
        waitFor(login::isFinishing);
        // The tab picks up the login result without being reopened, so the name is there as soon
        // as login finishes.
        assertEquals("小赵", text(main, R.id.tv_userName));
        assertEquals(View.GONE, main.findViewById(R.id.tv_login).getVisibility());

        click(main, R.id.tv_exitLogin);
        // Confirming the logout dialog, then idling, runs what it posted, so user_id resets to "0"
        // and the login row comes back.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        AccountScreens.idle();
        assertEquals("0", pref("user_id"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_exitLogin).getVisibility());
    }

    @Test
    public void theDownloadNetworkRowTogglesTheSetting() {
        Activity main = openSettingsTab();
        CheckBox box = (CheckBox) main.findViewById(R.id.cb_allowFlow);
        // The row starts unchecked; a click on the whole row toggles both the box and the
        // allowed_network_type preference.
        assertFalse(box.isChecked());
        click(main, R.id.rl_allowFlow);
        assertTrue(box.isChecked());
        // Each read passes the opposite default, so the assert proves a value was actually stored.
        assertEquals(Boolean.TRUE, PreferenceUtil.getPreference(RuntimeEnvironment.getApplication(), "allowed_network_type", false));
        // the download service is told, and moves its waiting tasks to the new rule
        assertEquals(com.torravik.movie.all.download.DownloadService.REFRESH_SETTING_ACTION, org.robolectric.Shadows
                .shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getAction());
        // A second click turns the setting off again.
        click(main, R.id.rl_allowFlow);
        assertEquals(Boolean.FALSE, PreferenceUtil.getPreference(RuntimeEnvironment.getApplication(), "allowed_network_type", true));
    }

    @Test
    public void aWeChatAccountBindsAndUnbinds() throws Exception {
        backend.state.wechatNickname = "微信老周";
        Activity main = openSettingsTab();
        click(main, R.id.rl_setWechat);
        follow(WXEntryActivity.class);
        // Binding is done once the returned nickname reaches both the row and the user_name_wechat
        // preference.
        waitFor(() -> "微信老周".equals(text(main, R.id.tv_wechatSet)));
        assertEquals("微信老周", pref("user_name_wechat"));
        Thread.sleep(2600); // the row takes one click per 2.5 s of wall time
        click(main, R.id.rl_setWechat);
        // Tapping the bound row asks to unbind; confirming clears the stored name and shows the
        // unbound label.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_right).performClick();
        assertEquals("", pref("user_name_wechat"));
        assertEquals("未绑定", text(main, R.id.tv_wechatSet));
    }
}
