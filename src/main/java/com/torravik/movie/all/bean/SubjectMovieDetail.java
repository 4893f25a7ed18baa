/*
 * Groups one themed subject page: title texts and colours, a background image, a count, and the
 * SubjectMovie entries it shows.
 */
package com.torravik.movie.all.bean;

import java.util.List;

public class SubjectMovieDetail {
    public String titleColor;
    public String subtitleColor;
    public String mainColor;
    public String backgroundImage;
    public String title;
    public String subtitle;
    /**
     * Kept as a string separate from subjectMovies, so nothing here ties it to the list size.
     */
    public String movieCount;
    public List<SubjectMovie> subjectMovies;

    public SubjectMovieDetail() {
        super();
    }

    /**
     * Assigns each argument to the field of the same name, storing the list reference as passed.
     */
    public SubjectMovieDetail(String titleColor, String subtitleColor,
                              String mainColor, String backgroundImage, String title,
                              String subtitle, String movieCount,
                              List<SubjectMovie> subjectMovies) {
        super();
        this.titleColor = titleColor;
        this.subtitleColor = subtitleColor;
        this.mainColor = mainColor;
        this.backgroundImage = backgroundImage;
        this.title = title;
        this.subtitle = subtitle;
        this.movieCount = movieCount;
        this.subjectMovies = subjectMovies;
    }

    /**
     * Prints every field except movieCount; subjectMovies prints through the list's toString,
     * which calls each SubjectMovie's toString.
     */
    @Override
    public String toString() {
        return "SubjectMovieDetail [titleColor=" + titleColor
                + ", subtitleColor=" + subtitleColor + ", mainColor="
                + mainColor + ", backgroundImage=" + backgroundImage
                + ", title=" + title + ", subtitle=" + subtitle
                + ", subjectMovies=" + subjectMovies + "]";
    }


}
