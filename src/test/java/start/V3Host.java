/*
 * Resets ORMLite's process-wide helper state around each run. onCreate releases any helper that
 * OpenHelperManager still holds and clears its helper class before the app starts. onTerminate
 * skips the inherited exit and instead clears YodApplication's static helper and releases it. Both
 * reach private fields by reflection, so a renamed field throws IllegalStateException.
 */
package start;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.torravik.movie.yod_v3.YodApplication;

import java.lang.reflect.Field;

/**
 * The start runner's and the v3 tests' host for the v3 app: YodApplication as a device runs it, one
 * run per process. Robolectric ends a run with onTerminate, whose System.exit would end the JVM; a
 * device never calls it. Here it hands back the ORMLite helper, which is held process-wide (and by
 * YodApplication's static field), so that the next run, of either program, opens its own database.
 */
public class V3Host extends YodApplication {

    /**
     * A run of the app before this one keeps the app's own helper for the process (the app never hands it back; on
     * a device each program has its own process): it is handed back, so that this run opens the v3 database.
     */
    @Override
    public void onCreate() {
        try {
            Field held = OpenHelperManager.class.getDeclaredField("helper");
            held.setAccessible(true);
            // releaseHelper drops the held helper only once every earlier get has been released,
            // so one call may not be enough; the loop repeats until the field reads null.
            while (held.get(null) != null) {
                OpenHelperManager.releaseHelper();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // ORMLite throws when asked for a helper class other than the one already set, so clearing
        // it stops an earlier run's class from clashing with this run's.
        OpenHelperManager.setOpenHelperClass(null);
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        try {
            Field f = YodApplication.class.getDeclaredField("databaseHelper");
            f.setAccessible(true);
            if (f.get(null) != null) {
                // Nulling the static field first means a second onTerminate finds null and
                // releases nothing more.
                f.set(null, null);
                OpenHelperManager.releaseHelper();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        OpenHelperManager.setOpenHelperClass(null);
    }
}
