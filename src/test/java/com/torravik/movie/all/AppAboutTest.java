/*
 * Tests the About screen, reached from the settings tab, against a fresh backend for each test.
 * The catalogue's appVersion decides whether the screen reports a newer version: raising it to 2
 * makes an update dialog download the apk and start an install intent. Leaving it at 1 gives
 * "latest version" and no dialog. tearDown sets appVersion back to 1 before stopping the backend.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.follow;
import static com.torravik.movie.all.AccountScreens.openSettingsTab;
import static com.torravik.movie.all.AccountScreens.text;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import backend.Backend;

import com.torravik.movie.all.activity.AboutYODActivity;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** About: the version, BasicInfo.do, the update dialog downloading the apk and asking to install it. */
@RunWith(RobolectricTestRunner.class)
public class AppAboutTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
    }

    @After
    public void tearDown() {
        // appVersion is put back to 1, the value the same-version test expects, before the backend
        // stops.
        backend.state.catalogue.put("appVersion", 1);
        backend.stop();
    }

    private AboutYODActivity openAbout() throws InterruptedException {
        Activity main = openSettingsTab();
        click(main, R.id.tv_aboutYOD);
        return follow(AboutYODActivity.class);
    }

    @Test
    public void aNewerVersionIsDownloadedAndOfferedForInstall() throws Exception {
        // A catalogue version of 2, above the app's 1.0, makes the screen report that a new
        // version exists.
        backend.state.catalogue.put("appVersion", 2);
        AboutYODActivity about = openAbout();
        assertEquals("版本 1.0", text(about, R.id.tv_version));
        waitFor(() -> "发现新版本".equals(text(about, R.id.iv_versionState)));

        click(about, R.id.rl_update);
        // The dialog's yes button starts the apk download.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_appupdate_yes).performClick();
        File apk = new File(about.getExternalCacheDir(), "youmovie.apk");
        Intent[] install = new Intent[1];
        // Polls until an activity is started, using the same short-circuit pattern as `follow` so
        // that only one intent is popped.
        waitFor(() -> install[0] != null || (install[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The downloaded apk must be in the external cache directory and must not be empty.
        assertTrue(apk.length() > 0);
        ShadowDialog.getLatestDialog().dismiss();
        // Clearing the dialog shadow keeps this dialog from being seen as the latest one by a
        // later test, which asserts there is no dialog.
        ShadowDialog.reset();
    }

    @Test
    public void theSameVersionIsCurrentAndOpensNoDialog() throws Exception {
        AboutYODActivity about = openAbout();
        waitFor(() -> "已是最新版本".equals(text(about, R.id.iv_versionState)));
        click(about, R.id.rl_update);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
