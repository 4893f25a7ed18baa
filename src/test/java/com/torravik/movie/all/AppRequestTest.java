/*
 * Robolectric tests of the app's request layer. They cover URL building from the movie.baseUrl
 * property and the shared parameters, cached delivery through CacheTaskStarter, and a server
 * refusal and a stopped server both reaching their callbacks. They also cover a download with no
 * Content-Length through HttpRequests.requestWithPair. Replies arrive through the main looper, so
 * waitFor, which other test classes import, keeps idling that looper until its condition holds.
 * tearDown stops any running backend and clears the property so it does not carry into the next
 * test.
 */
package com.torravik.movie.all;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.Backend;

import com.torravik.movie.all.common.CacheTaskStarter;
import com.torravik.movie.all.common.HttpRequests;
import com.torravik.movie.all.net.ApiBeanCallback;
import com.torravik.movie.all.net.ApiRequest;
import com.torravik.movie.all.net.RequestCallback;
import com.torravik.movie.all.net.RequestCode;
import com.torravik.movie.all.parser.ResponseParser;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The request layer that the app's start and every screen rest on: the service address
 * setting, the shared parameters, cache-first delivery, refusals and network failures.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRequestTest {

    private Backend backend;

    @After
    public void tearDown() {
        // The URL test never starts a backend, and the refusal test stops and nulls its own, so
        // the field may be null here.
        if (backend != null) {
            backend.stop();
        }
        System.clearProperty("movie.baseUrl");
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Gives up after 30 seconds; the assertion below then fails with a message instead of the
        // test hanging.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs whatever has been posted to the main looper, then sleeps briefly so background
            // threads can move on.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Takes the reply's content string, so callbacks get plain text that tests compare with the
     * backend's data.
     */
    static final ResponseParser CONTENT = new ResponseParser() {
        @Override
        public Object parse(String response) throws JSONException {
            return new JSONObject(response).getString("content");
        }
    };

    @Test
    public void relativeNamesGoToTheSettingWithTheSharedParameters() {
        // Port 9 is never contacted; only the built URL is checked.
        System.setProperty("movie.baseUrl", "http://127.0.0.1:9/app");
        ApiRequest request = new ApiRequest("Home.do").addParam("pageIndex", "2");
        HttpRequests.addCommonParams(request);
        String url = request.getUrl();
        // The expected prefix puts the request's own parameter first, then the shared ones added
        // by addCommonParams.
        assertTrue(url, url.startsWith("http://127.0.0.1:9/app/Home.do?pageIndex=2&userId=0&token=&imei="));
        assertTrue(url, url.contains("&cId=200&os=Android&w="));
        // An absolute address is used as given, and the base URL setting is ignored.
        assertEquals("https://pay.example/PreOrder.do?a=1",
                new ApiRequest("https://pay.example/PreOrder.do").addParam("a", "1").getUrl());
    }

    @Test
    public void cachedLoadsDeliverTheStoredReplyFirstThenTheNetworkOne() throws Exception {
        backend = Backend.startAndPoint();
        final List<String> events = new ArrayList<>();
        ApiBeanCallback<String> callback = new ApiBeanCallback<String>() {
            @Override
            public void onSuccess(boolean fromNetwork, String content) {
                events.add((fromNetwork ? "network:" : "cache:") + content);
            }

            @Override
            public void onFailure(boolean fromNetwork, Exception e) {
                events.add("failure:" + e);
            }
        };
        // The expected text is read from the backend's catalogue instead of being written into the
        // test.
        String notice = backend.state.catalogue.get("notice").toString();
        CacheTaskStarter.executeCached("notice", new ApiRequest("noticeMessage.do"), CONTENT, callback);
        // With nothing cached under the key notice, the first call delivers only the network
        // reply.
        waitFor(() -> events.size() == 1);
        assertEquals("network:" + notice, events.get(0));

        CacheTaskStarter.executeCached("notice", new ApiRequest("noticeMessage.do"), CONTENT, callback);
        // The second call with the same key delivers twice and in this order: the reply stored by
        // the first call, then a fresh network one.
        waitFor(() -> events.size() == 3);
        assertEquals("cache:" + notice, events.get(1));
        assertEquals("network:" + notice, events.get(2));
    }

    @Test
    public void refusalsBringTheServersTextAndFailuresReachTheCallback() throws Exception {
        backend = Backend.startAndPoint();
        final List<Object> results = new ArrayList<>();
        // Movie 999999 is absent from the backend, so the reply is a refusal, and the callback
        // gets ERROR and the server's text.
        HttpRequests.requestString(new ApiRequest("ShareMovie.do").addParam("movieId", "999999"),
                new RequestCallback() {
                    @Override
                    public void onResponse(Object result, int status) {
                        results.add(status);
                        results.add(result);
                    }
                });
        waitFor(() -> results.size() == 2);
        assertEquals(RequestCode.ERROR, results.get(0));
        assertEquals("没有这个视频", results.get(1));

        backend.stop();
        // Nulled so tearDown does not stop it a second time.
        backend = null;
        // The new key gone has nothing stored, so only the network attempt reports, and it fails
        // against the stopped server.
        CacheTaskStarter.executeCached("gone", new ApiRequest("noticeMessage.do"), CONTENT,
                new ApiBeanCallback<String>() {
                    @Override
                    public void onSuccess(boolean fromNetwork, String content) {
                        results.add(content);
                    }

                    @Override
                    public void onFailure(boolean fromNetwork, Exception e) {
                        results.add(fromNetwork);
                    }
                });
        waitFor(() -> results.size() == 3);
        // The failure is flagged as coming from the network.
        assertEquals(true, results.get(2));
    }

    @Test
    public void aFileSentWithoutALengthIsSavedAndReportedDone() throws Exception {
        // Port 0 lets the system pick a free port, which getAddress reads back below.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(
                new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/app.apk", ex -> {
            ex.sendResponseHeaders(200, 0); // chunked: no Content-Length
            ex.getResponseBody().write("apk".getBytes("UTF-8"));
            ex.close();
        });
        server.start();
        try {
            final List<Object> events = new ArrayList<>();
            java.io.File dir = java.nio.file.Files.createTempDirectory("download").toFile();
            HttpRequests.requestWithPair("t", new ApiRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/app.apk"),
                    new com.torravik.movie.all.net.HttpCallback<String>() {
                        @Override
                        public void inProgress(float progress) {
                            events.add(progress);
                        }

                        @Override
                        public void onResponse(String response) {
                            events.add(response);
                        }

                        @Override
                        public void onError(com.squareup.okhttp.Request request, Exception e) {
                            events.add(e);
                        }
                    }, dir.getPath(), "app.apk");
            waitFor(() -> !events.isEmpty() && events.get(events.size() - 1) instanceof String);
            // With no length known, the test expects exactly one progress report of 1.0 before the
            // success string, and no error.
            assertEquals(java.util.Arrays.asList(1.0f, "Success"), events);
            // The saved file holds exactly the three bytes sent.
            assertEquals(3, new java.io.File(dir, "app.apk").length());
        } finally {
            // stop(0) closes at once without waiting for open exchanges.
            server.stop(0);
        }
    }
}
