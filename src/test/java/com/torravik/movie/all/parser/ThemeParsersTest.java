/*
 * Feeds fixed JSON arrays to the two theme list parsers and checks that both replies land in the
 * same ThemeDetailsBean list, so a screen can read either kind alike.
 */
package com.torravik.movie.all.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.torravik.movie.all.bean.ThemeDetailsBean;

import java.util.List;

import org.junit.Test;

/**
 * The two theme list shapes that SubjectListActivity reads: movie themes carry movieData by
 * mvId, news themes carry videosData by videoId and assertId; a theme without its list gets an
 * empty one.
 */
public class ThemeParsersTest {

    @Test
    public void movieAndNewsThemesMapToOneBean() throws Exception {
        // The parse result needs an unchecked cast to a bean list; a wrong element type would only
        // show up at the get calls below.
        @SuppressWarnings("unchecked")
        List<ThemeDetailsBean> movies = (List<ThemeDetailsBean>) new ThemeSummaryListParser().parse(
                "[{\"id\":3,\"title\":\"t\",\"colorStrategy\":\"#AF1E32\",\"count\":1,"
                        + "\"movieData\":[{\"mvId\":101,\"cnName\":\"山海之间\"}]},{\"id\":4}]");
        assertEquals(3, movies.get(0).id);
        assertEquals(101, movies.get(0).movieData.get(0).mvId);
        // The second element has only an id, so this checks that a missing movieData becomes an
        // empty list rather than null.
        assertTrue(movies.get(1).movieData.isEmpty());

        @SuppressWarnings("unchecked")
        List<ThemeDetailsBean> news = (List<ThemeDetailsBean>) new ThemeDetailsListParser().parse(
                "[{\"themeCode\":\"T2\",\"videosData\":[{\"videoId\":201,\"assertId\":\"n201\"}]}]");
        assertEquals("T2", String.valueOf(news.get(0).themeCode));
        // News items are stored in movieData too: videoId 201 lands in mvId, and assertId is kept
        // as given.
        assertEquals(201, news.get(0).movieData.get(0).mvId);
        assertEquals("n201", news.get(0).movieData.get(0).assertId);
    }
}
