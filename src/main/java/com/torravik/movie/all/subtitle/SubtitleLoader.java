/*
 * Background thread that reads a .srt subtitle from an http(s) URL or a local path and parses it
 * into SubtitleEntry records, keyed by "start,end" in milliseconds and kept in file order. When
 * parsing finishes it hands them to the activity as a new SubtitleSync. A non-.srt path, an
 * unsuccessful HTTP response or any exception ends the thread without setting the overlay, and the
 * exception is only logged.
 */
package com.torravik.movie.all.subtitle;

import android.util.Log;

import com.squareup.okhttp.Response;
import com.torravik.movie.all.activity.PlayDetailActivity;
import com.torravik.movie.all.common.HttpRequests;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SubtitleLoader extends Thread {

    private boolean running = true;

    private String path;

    private PlayDetailActivity activity;

    public SubtitleLoader(PlayDetailActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        try {
            LinkedHashMap<String, SubtitleEntry> subtitles = new LinkedHashMap<>();
            try {
                // The check is case-sensitive, so a path ending in ".SRT" is skipped.
                if (path == null || !path.endsWith(".srt")) {
                    return;
                }

                InputStream input;

                // Only these two scheme prefixes are fetched over HTTP; every other string is
                // opened as a file path.
                if (path.startsWith("http://") || path.startsWith("https://")) {
                    Response response = HttpRequests.executeSync(path);
                    if (!response.isSuccessful()) {
                        return;
                    }
                    input = response.body().byteStream();
                } else {
                    input = new FileInputStream(path);
                }

                if (input != null) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(input, "utf-8"));
                    long st = System.currentTimeMillis();
                    Log.e("", "parse subtitle begin: " + (System.currentTimeMillis() - st));
                    // Matches a cue timing line such as 00:01:02,500 --> 00:01:05,000, with
                    // exactly two digits per time field and three for milliseconds.
                    Pattern timePattern = Pattern.compile("([0-9]{2}):([0-9]{2}):([0-9]{2}),([0-9]{3}) --> ([0-9]{2}):([0-9]{2}):([0-9]{2}),([0-9]{3})");
                    // Set by a blank line, so lines after the end of a cue's text are ignored
                    // until the next timing line; this skips the cue number that follows each
                    // blank line.
                    boolean needTimeStamp = false;

                    SubtitleEntry subtitle = null;
                    String line;

                    while (running && (line = reader.readLine()) != null) {
                        Matcher m = timePattern.matcher(line);
                        if (m.find()) {
                            // A cue is stored only when the next timing line arrives. Cues with
                            // identical start and end share one key, so the later one overwrites
                            // the earlier but keeps its position in the LinkedHashMap.
                            if (subtitle != null) {
                                subtitles.put(subtitle.startTime + "," + subtitle.endTime, subtitle);
                            }
                            subtitle = new SubtitleEntry();
                            // For example, 00:01:02,500 gives 0 + 60000 + 2000 + 500 = 62500 ms.
                            // Even 99:59:59,999 stays within int range.
                            subtitle.startTime =
                                    Integer.parseInt(m.group(1)) * 60 * 60 * 1000
                                            + Integer.parseInt(m.group(2)) * 60 * 1000
                                            + Integer.parseInt(m.group(3)) * 1000
                                            + Integer.parseInt(m.group(4));
                            subtitle.endTime
                                    = Integer.parseInt(m.group(5)) * 60 * 60 * 1000
                                    + Integer.parseInt(m.group(6)) * 60 * 1000
                                    + Integer.parseInt(m.group(7)) * 1000
                                    + Integer.parseInt(m.group(8));
                            needTimeStamp = false;
                        } else {
                            if (subtitle == null) {
                                // Lines before the first timing line, such as the first cue
                                // number, are dropped.
                                continue;
                            }
                            if ("".equals(line.trim())) {
                                needTimeStamp = true;
                            }
                            if (!needTimeStamp) {
                                // The first text line goes to textCn and the second to textEn; any
                                // further lines of the same cue are discarded.
                                if (subtitle.textCn == null) {
                                    subtitle.textCn = line;
                                } else if (subtitle.textEn == null) {
                                    subtitle.textEn = line;
                                }
                            }
                        }
                    }
                    // The last cue has no following timing line, so it is stored here after the
                    // loop.
                    if (subtitle != null) {
                        subtitles.put(subtitle.startTime + "," + subtitle.endTime, subtitle);
                    }
                    reader.close();
                    Log.e("", "parse subtitle done: cost=" + (System.currentTimeMillis() - st));
                    // The overlay is assigned from this background thread once the whole file has
                    // been parsed.
                    activity.playerOverlay = new SubtitleSync(activity, subtitles);
                }

            } catch (Exception e) {
                Log.e("", "", e);
            }
        } catch (Exception e) {
            Log.e("", "", e);
        }
    }

}
