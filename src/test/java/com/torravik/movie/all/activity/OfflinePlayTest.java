/*
 * Checks offline play of a playlist written into the movie cache folder. Each test writes the file
 * and builds an OfflineMovieBean through cached(), then opens a screen with that bean. The movie
 * screen is expected to read the playlist through the local server, ask the backend for a licence
 * and close with the licence error. The video screen is given a local server address, and the test
 * then sends HTTP requests to that server itself. setUp must set LicenseFetcher.proxyPort before
 * any screen opens, because both the screen's address and the test's requests use it.
 */
package com.torravik.movie.all.activity;

import static com.torravik.movie.all.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import backend.Backend;

import com.torravik.movie.all.R;
import com.torravik.movie.all.bean.OfflineMovieBean;
import com.torravik.movie.all.drm.LicenseFetcher;
import com.torravik.movie.all.util.DownloadUtil;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/**
 * Offline play of a cached file through the local file server (com.syrivia.http.media) on
 * LicenseFetcher.proxyPort: the movie (PlayDetailActivity.startOffline) still goes to the licence
 * check, a news/micro video (MicroVideoPlayActivity.launchOffline) plays from the server, which
 * answers Range requests.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflinePlayTest {

    /**
     * Plain ASCII, so its String length equals its byte count, which the Range check relies on;
     * the content id in the key line ends in m101, the assetId the licence test expects.
     */
    private static final String PLAYLIST = "#EXTM3U\n#EXT-X-KEY:METHOD=MARLIN-BBTS,CID=\"cid:marlin#Suniversal@m101\"\n"
            + "#EXTINF:10,\nm101_0.ts\n#EXT-X-ENDLIST\n";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.startAndPoint();
        // a free port: other programs on this machine may hold the app's 5080
        try (java.net.ServerSocket probe = new java.net.ServerSocket(0)) {
            // The probe socket closes when the try block ends, which frees the port so the local
            // server can bind it later.
            LicenseFetcher.proxyPort = probe.getLocalPort();
        }
    }

    @After
    public void tearDown() {
        Players.closeAll();
        backend.stop();
    }

    /**
     * Writes PLAYLIST into folder "1" of the movie cache and returns a bean pointing at it; the
     * movie test expects movieRate 2 to show as the high-rate label, and videoType is passed in as
     * 1 for the movie and 3 for the video.
     */
    private OfflineMovieBean cached(String name, int videoType) throws Exception {
        // downloads are kept in the movie cache, the only folder the local server reads
        File file = new File(DownloadUtil.getMovieCachePath() + "1", name);
        // mkdirs is needed on a fresh run, where the numbered folder does not exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), PLAYLIST.getBytes(StandardCharsets.UTF_8));
        OfflineMovieBean bean = new OfflineMovieBean();
        bean.movieId = 101;
        bean.assertId = "m101";
        bean.movieName = "山海之间";
        bean.uri = file.getAbsolutePath();
        bean.movieRate = 2;
        bean.videoType = videoType;
        return bean;
    }

    @Test
    public void aCachedMovieIsReadThroughTheLocalServerAndStillNeedsItsLicence() throws Exception {
        PlayDetailActivity.startOffline(Players.host(), cached("m101.m3u8", 1));
        PlayDetailActivity movie = Players.open(PlayDetailActivity.class).get();
        assertEquals("山海之间", movie.tvMovieName.getText().toString());
        assertEquals(movie.getString(R.string.movie_rate_high), movie.tvMovieBitRate.getText().toString());
        // The screen closes by itself once the licence request fails, so waiting for isFinishing
        // waits for the whole fetch.
        waitFor(movie::isFinishing);
        assertEquals(movie.getString(R.string.getLicense_failed), ShadowToast.getTextOfLatestToast());
        // the content id came from the cached playlist, served by the local server
        Map<?, ?> asked = (Map<?, ?>) backend.state.reports.get(backend.state.reports.size() - 1);
        assertEquals("licence", asked.get("report"));
        assertEquals("m101", ((Map<?, ?>) asked.get("params")).get("assetId"));
    }

    @Test
    public void aCachedVideoPlaysFromTheLocalServerWhichAnswersRanges() throws Exception {
        OfflineMovieBean bean = cached("v301.m3u8", 3);
        MicroVideoPlayActivity.launchOffline(Players.host(), bean);
        MicroVideoPlayActivity micro = Players.open(MicroVideoPlayActivity.class).get();
        ShadowVideoView video = shadowOf(micro.vvMovie);
        // The absolute path starts with a slash, so it becomes the URL path right after the port.
        String served = "http://127.0.0.1:" + LicenseFetcher.proxyPort + bean.uri;
        assertEquals(served, video.getVideoURIString());

        HttpURLConnection whole = (HttpURLConnection) new URL(served).openConnection();
        assertEquals(200, whole.getResponseCode());
        assertEquals(PLAYLIST, read(whole.getInputStream()));

        HttpURLConnection part = (HttpURLConnection) new URL(served).openConnection();
        // The range is inclusive: bytes 8 to 15 are 8 bytes, the same as substring(8, 16), and the
        // total after the slash is the full length.
        part.setRequestProperty("Range", "bytes=8-15");
        assertEquals(206, part.getResponseCode());
        assertEquals("bytes 8-15/" + PLAYLIST.length(), part.getHeaderField("Content-Range"));
        assertEquals(PLAYLIST.substring(8, 16), read(part.getInputStream()));

        HttpURLConnection missing = (HttpURLConnection) new URL(served + ".gone").openConnection();
        assertEquals(404, missing.getResponseCode());

        // This file exists and holds the same playlist but lies outside the movie cache, so a 404
        // here shows that the server refuses such paths and does not only report missing files.
        File elsewhere = folder.newFile("other.m3u8");
        Files.write(elsewhere.toPath(), PLAYLIST.getBytes(StandardCharsets.UTF_8));
        String outside = "http://127.0.0.1:" + LicenseFetcher.proxyPort + elsewhere.getAbsolutePath();
        assertEquals(404, ((HttpURLConnection) new URL(outside).openConnection()).getResponseCode());
    }

    private static String read(InputStream in) throws Exception {
        try (InputStream s = in) {
            return new String(s.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
