/*
 * Calls BaseActivity.shareWithType from an AboutUsActivity with share types 2, 3 and 4. Through
 * the messages recorded by WXAPIFactory and Tencent, it checks what each share sent and which
 * toast followed. The WeChat answer arrives as a started WXEntryActivity, which the test builds
 * itself. The QQ answers are posted to the main looper, which is idled before checking.
 * Tencent.setShareDone is static and decides success or cancel, so it is set back to true in
 * finally to keep it from reaching later tests.
 */
package com.torravik.movie.yod_v3.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import backend.Backend;

import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.torravik.movie.yod_v3.wxapi.WXEntryActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** A share to WeChat or QQ from a v3 screen reaches that app with the title and link, and the answer is shown. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3ShareTest {

	@Test
	public void weChatAndQqSharesReachTheirAppsAndTheAnswerIsShown() {
		// Started inside the test rather than in a setup method, and stopped in finally even when
		// an assertion fails.
		Backend backend = Backend.startAndPoint();
		try {
			AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
			// Type 2 goes to WeChat: the last recorded message carries the title, and its webpage
			// object carries the link.
			BaseActivity.shareWithType(screen, "山那边", "山那边 正在热映 %shorturl%", "http://s.example/1", 2);
			List<WXMediaMessage> moments = WXAPIFactory.shared();
			WXMediaMessage sent = moments.get(moments.size() - 1);
			assertEquals("山那边", sent.title);
			assertEquals("http://s.example/1", ((WXWebpageObject) sent.mediaObject).webpageUrl);
			// The WeChat reply is delivered as an activity started on the application; building
			// that activity shows the success toast.
			Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(WXEntryActivity.class.getName(), answer.getComponent().getClassName());
			Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

			// Cleared so that the next toast check cannot be met by the toast from the WeChat
			// share.
			ShadowToast.reset();
			BaseActivity.shareWithType(screen, "山那边", "山那边 正在热映 %shorturl%", "http://s.example/1", 3);
			shadowOf(Looper.getMainLooper()).idle();
			// Type 3 goes through Tencent; the last recorded Bundle holds the title under title
			// and the link under targetUrl.
			Bundle qq = Tencent.shared().get(Tencent.shared().size() - 1);
			assertEquals("山那边", qq.getString("title"));
			assertEquals("http://s.example/1", qq.getString("targetUrl"));
			assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

			// With shareDone false, the next Tencent share, type 4, is answered as cancelled.
			Tencent.setShareDone(false);
			BaseActivity.shareWithType(screen, "山那边", "山那边 正在热映 %shorturl%", "http://s.example/1", 4);
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals("取消分享", ShadowToast.getTextOfLatestToast());

			// the platform kept for the share report: an SMS (type 7) is not an e-mail (type 6)
			screen.onLogShared("", "a1", "", "山那边", 7, "http://s.example/1", "");
			// The platform that onLogShared keeps is read back from the stored parameters under
			// sharePlatForm.
			assertEquals("sms", com.torravik.movie.yod_v3.util.UserUtil.getParam(screen, "sharePlatForm", ""));
		} finally {
			Tencent.setShareDone(true);
			backend.stop();
		}
	}
}
