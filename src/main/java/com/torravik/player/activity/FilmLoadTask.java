/*
 * Runs a blocking HTTP request off the main thread, then posts the outcome to the player's
 * handler. A reachable address goes to the engine with isPreparing set; otherwise the no-network
 * dialog is started.
 */
package com.torravik.player.activity;

import android.content.Intent;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Checks that the film's address answers before the engine gets it; when it does not, the
 * no-network dialog opens in its retry form.
 */
class FilmLoadTask extends Thread {
    private final PlayerActivity activity;

    FilmLoadTask(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final String url = activity.playUrl;
        boolean reachable;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // The connect and read limits are 10 s each, so the check can take up to about 20 s.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // getResponseCode sends the request: 200 or 302 count as reachable, 404 or 500 do not.
            reachable = connection.getResponseCode() < 400;
            connection.disconnect();
        } catch (Exception ex) {
            // Any exception, including a malformed address or a timeout, counts as unreachable.
            reachable = false;
        }
        final boolean ok = reachable;
        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                // The player may have finished during the check, so nothing is started for a
                // closing screen.
                if (activity.isFinishing()) {
                    return;
                }
                if (ok) {
                    // isPreparing is set before setPath hands the address to the engine.
                    activity.isPreparing = true;
                    activity.playerManager.player.setPath(url);
                } else {
                    Intent intent = new Intent(activity, PlayerNoNetDialogActivity.class);
                    // The value 1 under this key selects the dialog's retry form.
                    intent.putExtra("PlayerNoNetDialogActivity", 1);
                    activity.startActivity(intent);
                }
            }
        });
    }
}
