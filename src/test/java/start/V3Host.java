package start;

import com.torravik.movie.yod_v3.YodApplication;

/**
 * The start runner's host for the v3 app (Start#v3): YodApplication as a device runs it. Robolectric
 * ends a run with onTerminate, whose System.exit would end the JVM; a device never calls it.
 */
public class V3Host extends YodApplication {

    @Override
    public void onTerminate() {
    }
}
