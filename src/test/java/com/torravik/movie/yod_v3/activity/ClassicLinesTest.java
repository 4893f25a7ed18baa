/*
 * Loads ClassicLineActivity, checks the second of its three lines, and checks the intent its row
 * click starts: the detail class, the tapped position as cur_pos, and the whole list as a
 * parcelable extra.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.vo.ClassicLinesVo;

import backend.Backend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The daily classic lines list loads from the stand-in, and a line opens its card pages at
 * that line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class ClassicLinesTest {
	private Backend backend;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	@Test
	public void linesAreListedAndOpenAtTheLine() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClassicLineActivity.class);
		ClassicLineActivity lines = Robolectric.buildActivity(ClassicLineActivity.class, intent).setup().get();
		// The wait reads the static classicLines, which the activity fills once the reply arrives.
		waitFor(() -> ClassicLineActivity.classicLines.size() == 3);
		ListView list = lines.refreshListView.getRefreshableView();
		ClassicLinesVo second = (ClassicLinesVo) list.getAdapter().getItem(1);
		assertEquals("这趟车不会停。", second.cnLine);

		list.getAdapter().getView(1, null, list).performClick();
		Intent card = shadowOf(lines).getNextStartedActivity();
		// The detail class is matched by name, built from MovieDetailsActivity.SCREENS plus the
		// simple class name.
		assertEquals(MovieDetailsActivity.SCREENS + "ClassicLineDetailActivity", card.getComponent().getClassName());
		assertEquals(1, card.getIntExtra("cur_pos", -1));
		// All three lines travel with the intent, not just the tapped one, so the detail can page
		// through every line from cur_pos 1.
		assertEquals(3, card.getParcelableArrayListExtra("").size());
	}
}
