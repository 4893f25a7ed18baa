/*
 * Covers the two ways a Weibo share is answered on ShareDemoActivity. Before each test,
 * ShareManager's shared instance is given a Weibo API object, as a screen would do before sharing.
 * In the success test, a screen shares with type 0, which posts the text to Weibo. The reply
 * intent is then built into ShareDemoActivity, which finishes and broadcasts "com.player.share"
 * with the success extra set. In the failure test, a hand-built reply carries an error code and
 * reason. The reply screen then starts ShareDemoToastActivity, which shows the reason text
 * unchanged.
 */
package com.torravik.movie.yod_v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import backend.Backend;

import com.sina.weibo.sdk.WeiboService;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torravik.movie.yod_v3.share.ShareManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A Weibo share is answered on the Weibo reply screen, which tells the player of a done share and shows Weibo's reason for a failed one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class ShareDemoTest {

	@Before
	public void setUp() {
		// as a screen's share button does before it shares to Weibo
		ShareManager.getInstance(RuntimeEnvironment.getApplication())
				.setWeiboApi(WeiboShareSDK.createWeiboAPI(RuntimeEnvironment.getApplication(), ""));
	}

	/** The answer the Weibo app sends back to the sharing app. */
	private static Intent weiboAnswer(int code, String reason) {
		// Builds the reply intent: the SDK action, an explicit target of ShareDemoActivity, and
		// extras naming the replying package, the error code and the error text that the reply
		// screen reads.
		return new Intent("com.sina.weibo.sdk.action.ACTION_SDK_REQ_ACTIVITY")
				.setClassName(RuntimeEnvironment.getApplication(), ShareDemoActivity.class.getName())
				.putExtra("_weibo_appPackage", "com.sina.weibo").putExtra("_weibo_resp_errcode", code)
				.putExtra("_weibo_resp_errstr", reason);
	}

	@Test
	public void weiboShareIsAnsweredOnTheReplyScreenWhichTellsThePlayer() {
		// Only this test starts a backend. The failure test builds its reply by hand and needs no
		// server.
		Backend backend = Backend.startAndPoint();
		try {
			AboutUsActivity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
			// The last argument 0 selects the Weibo share checked below. The %shorturl% marker in
			// the text is replaced by the given URL, giving the exact post asserted next.
			BaseActivity.shareWithType(screen, "山那边", "山那边 正在热映 %shorturl%", "http://s.example/1", 0);
			assertTrue(WeiboService.posts().contains("山那边 正在热映 http://s.example/1"));
			Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			assertEquals(ShareDemoActivity.class.getName(), answer.getComponent().getClassName());

			// Building the reply screen with the intent the share started is what runs its
			// handling. It finishes at once rather than staying open.
			ShareDemoActivity a = Robolectric.buildActivity(ShareDemoActivity.class, answer).setup().get();
			assertTrue(a.isFinishing());
			List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
			// The broadcast action and the "share_sucess" extra name must match exactly as spelled
			// here.
			assertTrue(sent.stream().anyMatch(i -> "com.player.share".equals(i.getAction())
					&& i.getBooleanExtra("share_sucess", false)));
		} finally {
			backend.stop();
		}
	}

	@Test
	public void failedShareShowsWeibosReason() {
		// Error code 2 with a reason makes the reply screen finish and start a separate screen to
		// show that reason.
		ShareDemoActivity a = Robolectric.buildActivity(ShareDemoActivity.class, weiboAnswer(2, "发送失败")).setup().get();
		assertTrue(a.isFinishing());
		Intent toast = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(ShareDemoToastActivity.class.getName(), toast.getComponent().getClassName());
		ShareDemoToastActivity t = Robolectric.buildActivity(ShareDemoToastActivity.class, toast).setup().get();
		assertEquals("发送失败", ((android.widget.TextView) t.findViewById(com.torravik.movie.yod_v3.R.id.tv_message)).getText().toString());
	}
}
