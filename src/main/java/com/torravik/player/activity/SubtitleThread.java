/*
 * A daemon thread that loads the subtitle file once and then polls playback. It keeps every line
 * of the form start,end,text and posts the creation of a SubtitleController to the main thread. It
 * then posts a call to selectSubtitle with the engine's current position every 300 ms. All view
 * and controller work runs on the handler's thread; this thread only reads the file and sleeps.
 * cancel() ends the loop.
 */
package com.torravik.player.activity;

import android.widget.TextView;

import com.jalrivia.playerui.ViewIds;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the film's subtitle file (the movie info's subtitle address, a path or a URL), hands the
 * lines to a SubtitleController and then keeps the shown line in step with playback.
 */
class SubtitleThread extends Thread {
    private final PlayerActivity activity;
    private volatile boolean cancelled;

    SubtitleThread(PlayerActivity activity) {
        this.activity = activity;
        setDaemon(true);
    }

    void cancel() {
        cancelled = true;
        // Interrupting wakes the thread from its sleep, so it stops without waiting out the 300
        // ms.
        interrupt();
    }

    @Override
    public void run() {
        final List<String> lines = new ArrayList<String>();
        String source = PlayerActivity.movieInfoDelegate.getMovieInfo().getSubtitle();
        try {
            // A source starting with a slash is read as a local file; anything else is opened as a
            // URL.
            InputStream in = source.startsWith("/") ? new FileInputStream(source) : new URL(source).openStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // matches needs the whole line to fit two numbers, two commas and then any text.
                // So 1000,2500, passes, but a line with a single number is dropped.
                if (line.matches("\\d+,\\d+,.*")) {
                    lines.add(line);
                }
            }
            reader.close();
        } catch (Exception ex) {
            return;
        }
        // The handler runs posts in order, so the controller exists before the first polling post
        // runs.
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                activity.subtitleController = new SubtitleController(lines,
                        (TextView) activity.findViewById(ViewIds.subtitle_primary),
                        (TextView) activity.findViewById(ViewIds.subtitle_secondary));
            }
        });
        while (!cancelled) {
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    // A poll made while no engine exists does nothing.
                    if (activity.playerManager != null && activity.playerManager.player != null) {
                        activity.selectSubtitle(activity.playerManager.player.getCurrentPosition());
                    }
                }
            });
            try {
                Thread.sleep(300L);
            } catch (InterruptedException ex) {
                return;
            }
        }
    }
}
