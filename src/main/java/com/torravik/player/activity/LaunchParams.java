/*
 * Reads the launch intent once in the constructor and keeps the results in fields. An empty
 * "playType" becomes a fixed default type. A stream from the movie info for the requested bit rate
 * replaces the "url" extra when it has a non-empty url.
 */
package com.torravik.player.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.MovieInfoDelegate;
import com.torravik.movie.v3.player.MovieInfo.MovieQuality;

/**
 * What PlayerActivity is started with: extras "url" (or the MovieInfo quality picked by
 * "bitRate"), "playType", "playerType" (1 VideoView, 3 surface engine), "subtitle", "audioMode",
 * and the Serializable "MovieInfo" (the MovieInfoDelegate) and "FilmSnipet" (the Snippet).
 */
public class LaunchParams {
    public int playerType;
    public String url;
    /**
     * Set equal to url at construction.
     */
    public String playUrl;
    public String playType;
    public Snippet snippet;
    public MovieInfoDelegate delegate;
    private final int bitRate;
    private final int audioMode;
    private final boolean subtitleEnabled;

    public LaunchParams(Intent intent) {
        delegate = (MovieInfoDelegate) intent.getSerializableExtra("MovieInfo");
        snippet = (Snippet) intent.getSerializableExtra("FilmSnipet");
        playType = intent.getStringExtra("playType");
        if (TextUtils.isEmpty(playType)) {
            playType = "\u5f71\u7247\u5168\u7247";
        }
        // A missing "playerType" extra defaults to 1.
        playerType = intent.getIntExtra("playerType", 1);
        // A missing "bitRate" extra defaults to MovieQuality_NormalClear, which makes getQuality
        // return the standard stream.
        bitRate = intent.getIntExtra("bitRate", MovieInfoDelegate.MovieQuality_NormalClear);
        audioMode = intent.getIntExtra("audioMode", 0);
        // Subtitles are on unless the extra explicitly says false.
        subtitleEnabled = intent.getBooleanExtra("subtitle", true);
        url = intent.getStringExtra("url");
        MovieQuality quality = getQuality();
        // A missing or empty quality url keeps the "url" extra.
        if (quality != null && !TextUtils.isEmpty(quality.url)) {
            url = quality.url;
        }
        playUrl = url;
    }

    /** The stream of the chosen bit rate (0 standard, 1 high, 2 super), if the info has it. */
    private MovieQuality getQuality() {
        MovieInfo info = getPlayInfo();
        if (info == null) {
            return null;
        }
        if (bitRate == MovieInfoDelegate.MovieQuality_UltraClear) {
            return info.superQulity;
        } else if (bitRate == MovieInfoDelegate.MovieQuality_HighClear) {
            return info.highQulity;
        }
        // Any bit rate other than the ultra and high constants falls through to the standard
        // stream, which may itself be null.
        return info.standardQulity;
    }

    public boolean isLocal() {
        // A leading "/" is taken as a local file path; a null url is not local.
        return url != null && url.startsWith("/");
    }

    public boolean isSubtitleEnabled() {
        return subtitleEnabled;
    }

    public MovieInfo getPlayInfo() {
        // This is null when the intent had no "MovieInfo" extra.
        return delegate == null ? null : delegate.getMovieInfo();
    }

    /** The film id as a number for the delegate's reports; -1 when it is not one. */
    public int getContentId() {
        try {
            // A missing id comes back as "-1" and parses to -1; a non-numeric id such as "abc" is
            // caught and also gives -1.
            return Integer.parseInt(getFilmId());
        } catch (NumberFormatException ex) {
            return -1;
        }
    }

    public String getFilmId() {
        MovieInfo info = getPlayInfo();
        // A null info or an empty id both give the string "-1".
        return info == null || TextUtils.isEmpty(info.getId()) ? "-1" : info.getId();
    }

    public int getBitRate() {
        return bitRate;
    }

    public int getAudioMode() {
        return audioMode;
    }
}
