/*
 * Tests the two rating screens under Robolectric against a local Backend. openRating builds the
 * rating screen as the detail would open it, visible and laid out twice so the ring container has
 * its real size. tap then sends a single ACTION_DOWN at a chosen distance from the ring centre,
 * and unit gives the ring width those distances are measured in. The main test grades, reopens the
 * screen to read the grade back and deletes it from the other screen; the second test submits with
 * nothing tapped.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.logIn;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.util.ScreenUtil;

import backend.Backend;
import backend.State;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A movie is graded on the rating screen the detail opens (tapping the score rings) and the
 * grade is read back when the screen opens again; the other rating screen deletes it. Then the
 * zero-grade rule.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class RatingTest {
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

	private static OnlyRantingActivity openRating() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OnlyRantingActivity.class)
				.putExtra("page", "MovieDetailsActivity").putExtra("mvId", "101");
		// visible() attaches the window, so the views get measured and the container's width is
		// real.
		OnlyRantingActivity rating = Robolectric.buildActivity(OnlyRantingActivity.class, intent).setup().visible().get();
		// The ring container takes its size from the layout before the last one: lay it out twice.
		rating.findViewById(R.id.music_sector_container).requestLayout();
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
		return rating;
	}

	/** Taps the ring container at the given distance from its centre, up-left (story) or up-right (acting). */
	private static void tap(View container, boolean right, double distance) {
		// Half the width serves as the centre on both axes, so the point lies the given distance
		// from the centre only if the container is square.
		float c = container.getWidth() / 2f;
		// Dividing by √2 splits the distance evenly over x and y at 45 degrees: a distance of 60
		// gives d ≈ 42.43, and √(42.43² + 42.43²) ≈ 60.
		float d = (float) (distance / Math.sqrt(2));
		long t = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent; the test expects the score to be set from the down event
		// alone.
		container.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, right ? c + d : c - d, c - d, 0));
	}

	private static int unit(View v) {
		// One ring width is the screen width less 20 px and twice 15 dp of margin, shared over 12;
		// at a 320 px screen and density 1 that is (320 - 20 - 30) / 12 = 22 px, integer division
		// dropping the rest.
		return (ScreenUtil.getScreenWidth(v.getContext()) - 20 - ScreenUtil.dipToPx(v.getContext(), 15) * 2) / 12;
	}

	@Test
	public void gradeIsGivenReadBackAndDeleted() throws Exception {
		State.User user = logIn(backend);
		OnlyRantingActivity rating = openRating();
		View rings = rating.findViewById(R.id.music_sector_container);
		int u = unit(rings);
		// Six units plus 5 px to the up-left is expected to give storyScore 10, and three units to
		// the up-right actScore 4, as asserted below.
		tap(rings, false, 6 * u + 5);
		tap(rings, true, 3 * u);
		assertEquals(10, rating.storyScore);
		assertEquals(4, rating.actScore);
		rating.findViewById(R.id.tv_submit_score).performClick();
		// Submitting closes the screen once the grade is saved, so isFinishing is the signal to
		// wait on.
		waitFor(rating::isFinishing);
		assertEquals("评分成功", ShadowToast.getTextOfLatestToast());

		final OnlyRantingActivity again = openRating();
		// The reopened screen reads the saved grade back; music was never tapped and stays 0.
		waitFor(() -> again.storyScore == 10 && again.actScore == 4 && again.musicScore == 0);
		// The expected 4.7 agrees with the three scores averaged, 14 / 3 ≈ 4.67, shown to one
		// decimal.
		assertEquals("4.7", again.formatTotalScore());

		Intent intent = new Intent(RuntimeEnvironment.getApplication(), RantingActivity.class).putExtra("mvId", "101");
		final RantingActivity ranting = Robolectric.buildActivity(RantingActivity.class, intent).setup().get();
		// The test waits for scoreState to reach 1 before pressing delete.
		waitFor(() -> ranting.scoreState == 1);
		ranting.findViewById(R.id.btn_delete).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		waitFor(ranting::isFinishing);
		// Grades are stored under the user id, a colon and the movie id, so this key is this
		// user's grade for 101.
		assertNull(backend.state.grades.get(user.id + ":101"));
	}

	@Test
	public void zeroGradeIsNotSent() {
		logIn(backend);
		OnlyRantingActivity rating = openRating();
		// Nothing was tapped, so all scores are 0; the toast is checked right after the click and
		// the screen must stay open.
		rating.findViewById(R.id.tv_submit_score).performClick();
		assertEquals("评分不能为0", ShadowToast.getTextOfLatestToast());
		assertEquals(false, rating.isFinishing());
	}
}
