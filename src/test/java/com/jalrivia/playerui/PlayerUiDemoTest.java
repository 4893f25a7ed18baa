/*
 * Robolectric tests of the demo app's main list and its three buttons. The first test clicks each
 * of 37 rows and checks that the started intent names the class in the same slot of
 * activityClasses. It then launches that screen and checks its window is shown, with extra checks
 * on row 29's time point and line counter. The second test starts Backend and checks that the
 * player and mini-player intents carry its playlist URL and sample movie. It then runs a mini
 * player on a temporary local playlist to exercise the proxy, and finally tries the offline-play
 * button; the backend is stopped in finally.
 */
package com.jalrivia.playerui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.v3.player.MovieInfo.ClassicLine;
import com.torravik.movie.v3.player.MovieInfo.TestJson;
import com.torravik.player.activity.MiniPlayerActivity;
import com.torravik.player.activity.PlayerActivity;

import backend.Backend;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The demo list opens each row's screen with the demo's sample data, and the three buttons
 * start the player, the mini player and offline play.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerUiDemoTest {

    @SuppressWarnings("unchecked")
    private static ActivityController<? extends Activity> launch(Intent intent) throws Exception {
        // The intent only names its component, so the class is loaded by name; setup then drives
        // the activity through create, start and resume.
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup();
    }

    private static int status(int port, String path) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://127.0.0.1:" + port + path).openConnection();
        connection.setReadTimeout(5000);
        // getResponseCode sends the request and returns the status, so the body is never read; the
        // read timeout bounds the wait at five seconds.
        return connection.getResponseCode();
    }

    @Test
    public void everyRowOpensItsScreen() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) main.findViewById(ViewIds.listView);
        assertEquals(37, list.getAdapter().getCount());
        for (int i = 0; i < 37; i++) {
            // No row view is passed; the position and id alone pick the row.
            list.performItemClick(null, i, i);
            // Each click's intent is taken from the shadow's queue right after the click, so every
            // row is matched in order.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(main.activityClasses[i].getName(), intent.getComponent().getClassName());
            Activity screen = launch(intent).get();
            assertTrue(screen.getWindow().getDecorView().isShown());
            if (i == 29) {
                // A player panel gets the sample film's first line as its time point.
                ClassicLine line = (ClassicLine) intent.getSerializableExtra("timePoint");
                assertEquals("你在等一艘船吗？", line.getCnLine());
                assertEquals("1/2", ((TextView) screen.findViewById(ViewIds.line_index)).getText().toString());
            }
        }
        assertEquals("10Q_player_tips经典台词.png PlayerClassicDialogueActivity",
                ((java.util.Map) list.getAdapter().getItem(29)).get("title"));
    }

    @Test
    public void buttonsStartThePlayers() throws Exception {
        Backend backend = Backend.startAndPoint();
        try {
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            // Both player intents are expected to carry this address on the backend's base URL.
            String stream = backend.state.baseUrl + "media/playerui.m3u8";

            main.findViewById(ViewIds.showPlayer).performClick();
            Intent player = shadowOf(main).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), player.getComponent().getClassName());
            assertEquals(stream, player.getStringExtra("url"));
            assertEquals("盗梦空间", ((TestJson) player.getSerializableExtra("MovieInfo")).getMovieInfo().getMovieName());
            ActivityController<?> playing = launch(player);

            main.findViewById(ViewIds.showMiniPlayer).performClick();
            Intent mini = shadowOf(main).getNextStartedActivity();
            assertEquals(MiniPlayerActivity.class.getName(), mini.getComponent().getClassName());
            assertEquals(stream, mini.getStringExtra("url"));
            assertNotNull(MiniPlayerActivity.movieInfoDelegate);
            ActivityController<?> miniPlaying = launch(mini);
            // a downloaded playlist plays through a local proxy, which stops with the small player
            File folder = java.nio.file.Files.createTempDirectory("film").toFile();
            File playlist = new File(folder, "film.m3u8");
            // A one-line playlist whose only segment, 0.ts, sits in the same folder.
            java.nio.file.Files.write(playlist.toPath(), "#EXTM3U\n0.ts\n".getBytes("UTF-8"));
            try (java.io.RandomAccessFile segment = new java.io.RandomAccessFile(new File(folder, "0.ts"), "rw")) {
                // 64 << 20 is 64 MiB, large enough that the reply is still being sent when the
                // client below hangs up.
                segment.setLength(64 << 20);
            }
            // Copies the mini-player intent with its URL swapped for the playlist's local path.
            ActivityController<?> miniOffline = launch(new Intent(mini).putExtra("url", playlist.getPath()));
            // the engine of the small player before has let go of its screen
            SurfaceView before = (SurfaceView) ((ViewGroup) miniPlaying.get().findViewById(ViewIds.surface_container)).getChildAt(0);
            // An empty callback list means the earlier engine removed its surface callback.
            assertTrue(shadowOf(before).getFakeSurfaceHolder().getCallbacks().isEmpty());
            // only the playlist's folder is served, and a client that hangs up mid-segment leaves the proxy serving
            int port = com.hls.proxy.core.ProxyServer.current().getPort();
            // A temporary file outside the playlist's folder must get 404.
            assertEquals(404, status(port, File.createTempFile("other", ".ts").getPath()));
            try (Socket hangUp = new Socket("127.0.0.1", port)) {
                hangUp.getOutputStream().write(("GET " + folder.getPath() + "/0.ts HTTP/1.0\r\n\r\n").getBytes("UTF-8"));
                hangUp.getInputStream().read();
                // Reading one byte shows the reply has begun. Linger 0 makes close send a reset,
                // which cuts the transfer in the middle of the segment.
                hangUp.setSoLinger(true, 0);
            }
            // The same proxy still answers after the reset connection.
            assertEquals(200, status(port, playlist.getPath()));
            miniOffline.pause().stop().destroy();
            // Destroying the offline mini player leaves no current proxy server.
            assertNull(com.hls.proxy.core.ProxyServer.current());

            main.findViewById(ViewIds.playOffline).performClick();
            Intent offline = shadowOf(main).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), offline.getComponent().getClassName());
            File film = new File(offline.getStringExtra("url"));
            // The offline button's URL must be an absolute path to a non-empty local file.
            assertTrue(film.isAbsolute() && film.length() > 0);
            ActivityController<?> offlinePlaying = launch(offline);
            for (ActivityController<?> c : new ActivityController<?>[] {playing, miniPlaying, offlinePlaying}) {
                c.pause().stop().destroy();
            }
        } finally {
            // Stopped in finally, so a failed assertion still frees the backend.
            backend.stop();
        }
    }
}
