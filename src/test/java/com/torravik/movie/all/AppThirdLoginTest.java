/*
 * Tests WeChat and Weibo login from LoginActivity against a Backend started for each test. The
 * WeChat path goes through WXEntryActivity, while the Weibo account is set on WeiboService before
 * the click. Each test then looks up the user the backend made, by open-id type and id, and checks
 * the id, flag and name the app stored.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.follow;
import static com.torravik.movie.all.AccountScreens.pref;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static org.junit.Assert.assertEquals;

import backend.Backend;

import com.sina.weibo.sdk.WeiboService;
import com.torravik.movie.all.activity.LoginActivity;
import com.torravik.movie.all.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Log in with WeChat or Weibo through the sign-in stand-ins, on to Login.do and the face upload. */
@RunWith(RobolectricTestRunner.class)
public class AppThirdLoginTest {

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
    public void weChatSignInLogsInAndUploadsTheFace() throws Exception {
        // The backend hands back this nickname, so it can be found in preferences afterwards.
        backend.state.wechatNickname = "微信小王";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_loginWechat);
        follow(WXEntryActivity.class);
        waitFor(login::isFinishing);
        // The user is looked up under type 1 with the backend's WeChat open id, and the login flag
        // is "1".
        assertEquals(String.valueOf(backend.state.userByOpenId(1, backend.state.wechatOpenId).id), pref("user_id"));
        assertEquals("1", pref("is_login_success"));
        assertEquals("微信小王", pref("user_name_wechat"));
        String face = backend.state.url("img/wx_" + backend.state.wechatOpenId + ".png");
        // The face URL is built from the open id; it is uploaded after login finishes, so the test
        // waits for it and then checks that the backend kept it too.
        waitFor(() -> face.equals(pref("original_face")));
        assertEquals(face, backend.state.userByOpenId(1, backend.state.wechatOpenId).face);
    }

    @Test
    public void weiboSignInLogsIn() throws Exception {
        // This account is later found under type 2, with login flag "2" and the Weibo name stored.
        WeiboService.setAccount("1000000077", "微博小李");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.ll_loginWeibo);
        waitFor(login::isFinishing);
        assertEquals(String.valueOf(backend.state.userByOpenId(2, "1000000077").id), pref("user_id"));
        assertEquals("2", pref("is_login_success"));
        assertEquals("微博小李", pref("user_name_sina"));
    }
}
