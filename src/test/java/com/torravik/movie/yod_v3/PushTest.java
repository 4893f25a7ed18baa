/*
 * Walks a push from the receiver to the screen it names. A token callback must be reported to the
 * backend. A push message must start MyService, which must start SecondActivity2 flagged as a
 * notification and carrying the parsed PushVo. That activity must then go on to the movie detail.
 * The second test shows that a push addressed to another user id starts nothing.
 */
package com.torravik.movie.yod_v3;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import backend.Backend;

import com.torravik.movie.yod_v3.activity.SecondActivity2;
import com.torravik.movie.yod_v3.receiver.MyHWReceiver;
import com.torravik.movie.yod_v3.service.MyService;
import com.torravik.movie.yod_v3.vo.PushVo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Huawei push: the token reaches the service; a pushed item goes through MyService to SecondActivity2 and on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class PushTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void aPushedMovieOpensTheMainScreenThenItsDetail() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("belongId", "1");
        new MyHWReceiver().onToken(app, "hw-token-1", extras);
        // The token goes out on a background request, so the backend's recorded reports are polled
        // until one carries this token.
        waitFor(() -> backend.state.reports.stream().anyMatch(r -> "hw-token-1".equals(r.get("token"))));

        // This push carries userId -1 while no user is logged in, and it is delivered; oType
        // movieDetail with oId 7 decides the final screen.
        String msg = "{\"pushId\":\"p1\",\"userId\":\"-1\",\"oId\":\"7\",\"oType\":\"movieDetail\",\"msgTitle\":\"新片\"}";
        new MyHWReceiver().onPushMsg(app, msg.getBytes("UTF-8"), new Bundle());
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(MyService.class.getName(), service.getComponent().getClassName());

        // Robolectric only records started services, so the service is built and started by hand
        // with the intent the receiver queued; startCommand is what makes it start the next
        // activity.
        Robolectric.buildService(MyService.class, service).create().startCommand(0, 1);
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(SecondActivity2.class.getName(), main.getComponent().getClassName());
        assertTrue(main.getBooleanExtra("isNotify", false));
        assertEquals("7", ((PushVo) main.getSerializableExtra("pushVo")).oId);

        // Setting up SecondActivity2 with the notification intent makes it forward to the detail
        // screen, which is named by string here and whose mvId extra carries the push's oId 7.
        Robolectric.buildActivity(SecondActivity2.class, main).setup();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals("com.torravik.movie.yod_v3.activity.MovieDetailsActivity", detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("mvId"));
    }

    @Test
    public void aPushForAnotherUserIsDropped() throws Exception {
        V3Tests.logIn(backend, "13900000003");
        String msg = "{\"pushId\":\"p2\",\"userId\":\"999\",\"oId\":\"7\",\"oType\":\"movieDetail\"}";
        new MyHWReceiver().onPushMsg(app, msg.getBytes("UTF-8"), new Bundle());
        // The push names user 999 while another user is logged in, so the receiver must start no
        // service at all.
        assertNull(shadowOf(app).getNextStartedService());
    }
}
