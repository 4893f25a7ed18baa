/*
 * Titled list of related movie summaries. MovieSummary is a non-static inner class, so each
 * instance holds a reference to its enclosing ShowMvs.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;
import java.util.List;

public class ShowMvs implements Serializable {

    private static final long serialVersionUID = 1L;
    public String title;
    public List<MovieSummary> list;

    public class MovieSummary implements Serializable {

        private static final long serialVersionUID = 1L;
        public int mvId;
        public String cnTitle;
        public String posterImg;
    }

}
