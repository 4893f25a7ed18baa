/*
 * Plays trailers and titbits as their own videos. start finds the url whose id equals the picked
 * snippet's id and sets it as the engine's path, replacing the film. That is why MovieController
 * reloads the film when it follows this controller. onProgress is empty, so neither the free
 * preview check nor any end point applies while these play.
 */
package com.torravik.player.controller;

import com.torravik.movie.v3.player.MovieInfo.MovieInfo;
import com.torravik.movie.v3.player.MovieInfo.Titbit;
import com.torravik.movie.v3.player.MovieInfo.Trailer;
import com.torravik.player.activity.PlayerActivity;
import com.torravik.player.activity.Snippet;

import java.util.List;

/**
 * Trailers (预告片) and behind-the-scenes reports (花絮报道): videos of their own, free to watch,
 * loaded into the engine in place of the film.
 */
public class TrailerController extends ModeController {
    private final String type;

    public TrailerController(PlayerActivity activity, String type) {
        super(activity);
        this.type = type;
    }

    @Override
    public void start(ModeController previous) {
        Snippet snippet = activity.getFilmSnippet();
        MovieInfo info = PlayerActivity.movieInfoDelegate.getMovieInfo();
        // Snippets of another type, or a missing movie info, leave the engine untouched.
        if (snippet == null || info == null || !type.equals(snippet.type)) {
            return;
        }
        // Both lists are searched without stopping at a match, so the last match wins, and a
        // titbit beats a trailer with the same id. With no match, url stays null and the current
        // source stays loaded.
        String url = null;
        List<Trailer> trailers = info.getTrailers();
        if (trailers != null) {
            for (Trailer trailer : trailers) {
                if (snippet.id != null && snippet.id.equals(trailer.getId())) {
                    url = trailer.getVideoUrl();
                }
            }
        }
        List<Titbit> titbits = info.getTitbits();
        if (titbits != null) {
            for (Titbit titbit : titbits) {
                if (snippet.id != null && snippet.id.equals(titbit.getId())) {
                    url = titbit.getVideoUrl();
                }
            }
        }
        if (url != null) {
            player().setPath(url);
        }
    }

    @Override
    public void onProgress(int position) {
    }
}
