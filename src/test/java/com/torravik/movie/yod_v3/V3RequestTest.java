/*
 * Pins down how v3 requests behave by sending them through
 * NotifyMessageActivity.getDataFromServer, with the activity serving only as a host that has a
 * context. The call helper captures the single callback into fields and waits for it, so each step
 * sees the DataResponse code and the parsed result of its own request. The tests cover URL
 * building with default parameters, the cached reply file and its removal on a JSON error, and the
 * outcomes Success, ParseError, NetworkError and NoNetwork.
 */
package com.torravik.movie.yod_v3;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import backend.Backend;

import com.torravik.movie.yod_v3.activity.DataCallback2;
import com.torravik.movie.yod_v3.activity.DataResponse;
import com.torravik.movie.yod_v3.activity.NotifyMessageActivity;
import com.torravik.movie.yod_v3.activity.ResultCode;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.parser.JsonParser;
import com.torravik.movie.yod_v3.util.FileUtil;
import com.torravik.movie.yod_v3.util.HttpExecutor;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;

import java.io.File;

import org.json.JSONException;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the v3 jobs rest on: how a request is built, the reply cache rule, and how failures reach the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3RequestTest {

    private Backend backend;
    private NotifyMessageActivity host;
    private DataResponse lastResponse;
    private Object lastResult;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
        host = Robolectric.buildActivity(NotifyMessageActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * lastResponse is cleared before sending, so the wait ends only on this request's callback.
     * lastResult is overwritten by every callback, which is what lets the ParseError check expect
     * null.
     */
    private <T> void call(HttpRequest request) throws InterruptedException {
        lastResponse = null;
        host.getDataFromServer(request, false, false, new DataCallback2<T>() {
            @Override
            public void onInfo(DataResponse dataResponse, T response) {
                lastResponse = dataResponse;
                lastResult = response;
            }
        });
        waitFor(() -> lastResponse != null);
    }

    @Test
    public void aRequestIsTheBaseUrlAndNameWithTheDefaultParameters() {
        HttpRequest request = new HttpRequestImpl(host, "UserMessagePage.do", new AddressUpdateResponse())
                .addParam("token", "t1").addParam("pageIndex", "2");
        // ApiUrls.load runs before urlOf; the prefix check below expects the URL to begin with the
        // backend's v3 base.
        ApiUrls.load();
        String url = HttpExecutor.urlOf(request);
        assertTrue(url, url.startsWith(backend.url("v3") + "UserMessagePage.do?"));
        for (String kv : new String[] {"userId=0", "token=t1", "pageIndex=2", "pId=1", "cId=200"}) {
            // Wrapping the query in & on both sides makes each check match a whole key=value pair,
            // so token=t1 could not match inside token=t10, and the order of the pairs does not
            // matter. userId=0, pId=1 and cId=200 are present without any addParam call.
            assertTrue(url, ("&" + url.substring(url.indexOf('?') + 1) + "&").contains("&" + kv + "&"));
        }
    }

    @Test
    public void aKeptReplyIsCachedUnderItsKeyAndAJsonErrorDropsIt() throws Exception {
        // The fourth argument true asks for the reply to be kept; the cache key is derived from
        // the host and the URL name.
        call(new HttpRequestImpl(host, ApiUrls.START_UP_URL, new AddressUpdateResponse(), true));
        String key = ScreenUtil.getCacheKey(host, ApiUrls.START_UP_URL);
        assertEquals(lastResponse.reply, FileUtil.readFromFile(host, key));
        File file = new File(host.getFilesDir(), ScreenUtil.getCacheFileName(host, key));
        assertTrue(file.exists());
        // A JSON error reported under that key must delete the cached file, so a bad reply is not
        // read back later.
        host.processJsonError(new JSONException("bad"), key);
        assertFalse(file.exists());
    }

    @Test
    public void refusalsParseErrorsAndFailuresEachReachTheCallback() throws Exception {
        // A refusal from the server still arrives as Success; it shows only in the parsed
        // response's success flag and non-empty error info.
        call(new HttpRequestImpl(host, "UserMessagePage.do", new AddressUpdateResponse(), false));
        assertEquals(ResultCode.Success, lastResponse.code);
        assertFalse(((AddressUpdateResponse) lastResult).success());
        assertFalse(((AddressUpdateResponse) lastResult).getErrorInfo().isEmpty());

        // A parser that always throws turns a well-formed reply into ParseError with a null
        // result.
        JsonParser<Object> broken = json -> {
            throw new JSONException("not this shape");
        };
        call(new HttpRequestImpl(host, ApiUrls.START_UP_URL, broken, false));
        assertEquals(ResultCode.ParseError, lastResponse.code);
        assertNull(lastResult);

        // An endpoint the backend does not serve surfaces as NetworkError, not as ParseError.
        call(new HttpRequestImpl(host, "NoSuchThing.do", new AddressUpdateResponse(), false));
        assertEquals(ResultCode.NetworkError, lastResponse.code);

        ConnectivityManager cm = (ConnectivityManager) host.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network in the shadow makes the next call stop with NoNetwork; this
        // step comes last because the cleared network stays for the rest of the test.
        shadowOf(cm).setActiveNetworkInfo(null);
        call(new HttpRequestImpl(host, ApiUrls.START_UP_URL, new AddressUpdateResponse(), false));
        assertEquals(ResultCode.NoNetwork, lastResponse.code);
    }
}
