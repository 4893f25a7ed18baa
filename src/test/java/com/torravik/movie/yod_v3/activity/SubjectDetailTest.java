/*
 * Stores a curtain setting of type 2 for subject 7 and clicks the curtain image on
 * CommercialsActivity. The test then builds the SubjectDetailActivity that the click started.
 * After the main looper runs, the pager's first page must be an InformationDetailFrag whose web
 * view loaded SUBJECT_URL with "?id=7". The theme button sets a static flag, and the close button
 * finishes the screen.
 */
package com.torravik.movie.yod_v3.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.fragment.InformationDetailFrag;
import com.torravik.movie.yod_v3.util.UserUtil;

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
 * Subject: a subject curtain (type 2, its subject id as the page) opens SubjectDetailActivity,
 * which shows the subject's page; the day/night button switches the theme, close ends the screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class SubjectDetailTest {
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
	public void subjectCurtainOpensTheSubjectPage() {
		Application app = RuntimeEnvironment.getApplication();
		// The value has three comma-separated parts: type 2, the curtain image URL served by the
		// backend, and the subject id 7 that ends up in the page URL.
		UserUtil.putValue(app, "haveCurtain", "2," + backend.state.url("img/curtain.png") + ",7");
		CommercialsActivity curtain = Robolectric.buildActivity(CommercialsActivity.class).setup().get();
		curtain.findViewById(R.id.curtainImage).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		SubjectDetailActivity subject = Robolectric.buildActivity(SubjectDetailActivity.class, intent).setup().get();
		// Runs pending main-looper work so the pager's fragment is attached and has started
		// loading before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		InformationDetailFrag page = (InformationDetailFrag) subject.pagerAdapter.getItem(0);
		assertEquals(ApiUrls.SUBJECT_URL + "?id=7", shadowOf(page.webView).getLastLoadedUrl());

		subject.findViewById(R.id.btn_theme).performClick();
		// The flag is static, so its value outlives this screen.
		assertTrue(SubjectDetailActivity.isThemeSwitched);
		subject.findViewById(R.id.btn_close).performClick();
		assertTrue(subject.isFinishing());
	}
}
