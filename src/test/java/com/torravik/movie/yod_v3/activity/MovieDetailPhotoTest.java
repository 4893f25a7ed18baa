/*
 * Drives the movie detail's picture screens under Robolectric against a local Backend that setUp
 * starts for each test and tearDown stops. Most tests go through openFromDetail, which loads movie
 * 101's detail, clicks one entry, captures the intent that click starts and builds that screen
 * from it. The tests then poll with the shared waitFor until the screen's data fields are filled,
 * and check pager positions, thumbnail selection, share popups and what the backend recorded. The
 * news-picture and no-service tests build their screens straight from an intent instead.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.ArtistPhotoTest.tap;
import static com.torravik.movie.yod_v3.activity.ArtistPhotoTest.tapFrontCard;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.logIn;
import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The movie detail opens its posters (cards that page full screen), its stills (pages with a strip of
 * thumbnails) and its expressions (collected from the bottom panel; logged out, the panel sends to log in); a news
 * item's pictures page full screen and one is saved; without the service the no-network cover shows, and reload
 * loads them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class MovieDetailPhotoTest {
	/**
	 * Reassigned when the no-service test restarts the backend, so tearDown stops the restarted
	 * instance rather than the one already stopped.
	 */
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

	/** Opens movie 101's detail, taps the given entry and opens the screen it starts. */
	private static <T extends Activity> T openFromDetail(int entry, Class<T> screen) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class).putExtra("mvId", "101");
		ActivityController<MovieDetailsActivity> controller = Robolectric.buildActivity(MovieDetailsActivity.class, intent).setup();
		final MovieDetailsActivity detail = controller.get();
		// Polls until the movie has loaded and the entry view can be found, since a null from
		// findViewById would make the click below throw.
		waitFor(() -> detail.movieVo != null && detail.findViewById(entry) != null);
		detail.findViewById(entry).performClick();
		// The click only records the started intent and Robolectric does not launch the next
		// screen, so it is taken from the shadow and built by hand below; if nothing was started
		// this is null and the class-name check throws NullPointerException.
		Intent opened = shadowOf(detail).getNextStartedActivity();
		// The detail is torn down before the next screen is built, so only one of the two
		// activities is alive for the rest of the test.
		controller.pause().stop().destroy();
		// Compares class names, so an entry that opens some other screen fails here instead of the
		// expected screen being built from the wrong intent.
		assertEquals(screen.getName(), opened.getComponent().getClassName());
		return Robolectric.buildActivity(screen, opened).setup().get();
	}

	@Test
	public void postersPageFromTheCards() throws Exception {
		final MovieDetailPhotoCardActivity posters = openFromDetail(R.id.md_posters, MovieDetailPhotoCardActivity.class);
		waitFor(() -> posters.imagePaths != null);
		// The indicator is one-based: the first of the three posters reads 1 / 3.
		assertEquals("1 / 3", posters.pageIndicator.getText().toString());
		assertEquals(3, posters.carouselLayout.cards.size());
		// Tapping the front card switches to the full-screen pager, which the next line checks is
		// visible.
		tapFrontCard(posters.carouselLayout);
		assertEquals(View.VISIBLE, posters.galleryPager.getVisibility());
		posters.galleryPager.setCurrentItem(2);
		// Idling the main looper lets the page-change callback run, and that callback is what
		// updates the indicator; for item 2 of 3 it reads 3 / 3.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("3 / 3", posters.pageIndicator.getText().toString());
		assertEquals("1013", posters.contentId);
	}

	@Test
	public void stillsPageFromTheThumbnails() throws Exception {
		final MovieDetailPhotoActivity stills = openFromDetail(R.id.md_stage, MovieDetailPhotoActivity.class);
		waitFor(() -> stills.photoItems != null);
		assertEquals(3, stills.viewPager.getAdapter().getCount());
		// The thumbnails are the children of the gallery's first child, so index 2 is the third
		// thumbnail and should match pager item 2.
		ViewGroup strip = (ViewGroup) stills.galleryView.getChildAt(0);
		strip.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, stills.viewPager.getCurrentItem());
		assertEquals(2, stills.galleryView.getSelectedPosition());
		assertTrue(strip.getChildAt(2).isSelected());
		assertEquals("1013", stills.contentId);
		// A tap in the pager's body, not a swipe, is what opens the share popup.
		tap(stills.viewPager, 100, 100);
		assertTrue(stills.sharePopup.isShowing());
	}

	@Test
	public void expressionIsCollectedFromThePanel() throws Exception {
		final MovieDetailPhotoActivity loggedOut = openFromDetail(R.id.md_expressions, MovieDetailPhotoActivity.class);
		waitFor(() -> loggedOut.photoItems != null);
		// Clicked while no user is logged in: the panel must start the login screen and send no
		// collect request, which the empty collects list confirms.
		loggedOut.sharePopup.getContentView().findViewById(R.id.layout).performClick();
		assertEquals(ScreenUtil.LOGIN_ACTIVITY, shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
		assertTrue(backend.state.collects.isEmpty());

		// A fresh screen is opened after logIn saves the login, instead of clicking again on the
		// first one.
		State.User user = logIn(backend);
		final MovieDetailPhotoActivity expressions = openFromDetail(R.id.md_expressions, MovieDetailPhotoActivity.class);
		waitFor(() -> expressions.photoItems != null);
		expressions.sharePopup.getContentView().findViewById(R.id.layout).performClick();
		// optype turning to "0" is the sign the test waits on that the collect answer was handled;
		// the toast and the backend mark are checked after it.
		waitFor(() -> "0".equals(expressions.optype));
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertNotNull(backend.state.mark(backend.state.collects, user.id, 106, 1011));
	}

	@Test
	public void newsPicturesPageAndOneIsSaved() throws Exception {
		// Two picture URLs joined by a comma make up the urls extra, and position 1 asks for the
		// second of them.
		String urls = backend.state.url("img/m101_1.png") + "," + backend.state.url("img/m101_2.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), InfomationPhotoAcitivity.class)
				.putExtra("urls", urls).putExtra("position", 1);
		InfomationPhotoAcitivity news = Robolectric.buildActivity(InfomationPhotoAcitivity.class, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		// currentIndex is zero-based, so position 1 is the second picture.
		assertEquals(1, news.currentIndex);
		// The title bar's right icon opens the share popup, whose save entry is clicked next.
		news.iv_title_right.performClick();
		news.sharePopup.getContentView().findViewById(R.id.movie_detail_popu_share_sina_saveOrClip).performClick();
		// String.valueOf turns a missing toast into the text "null", so the poll does not throw
		// before any toast has been shown.
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片已保存到"));
		// The toast text after its prefix is taken as the saved file's path, and that file must
		// hold bytes.
		assertTrue(new java.io.File(ShadowToast.getTextOfLatestToast().substring(7)).length() > 0);
	}

	@Test
	public void noServiceShowsTheCoverAndReloadLoads() throws Exception {
		// Stopping the backend before the screen is built makes its first load fail, which should
		// bring up the no-network cover.
		backend.stop();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieDetailPhotoCardActivity.class)
				.putExtra("", 101).putExtra("WallOrPoster", 111);
		final MovieDetailPhotoCardActivity wallpapers = Robolectric.buildActivity(MovieDetailPhotoCardActivity.class, intent).setup().get();
		waitFor(() -> wallpapers.findViewById(R.id.v_no_net).getVisibility() == View.VISIBLE);
		// The backend is started again and the URLs loaded again, as in setUp, before reload is
		// pressed.
		backend = Backend.startAndPoint();
		ApiUrls.load();
		wallpapers.findViewById(R.id.tv_reload).performClick();
		waitFor(() -> wallpapers.imagePaths != null);
		// After a successful reload the cover is hidden again and the posters start at 1 / 3.
		assertEquals(View.GONE, wallpapers.findViewById(R.id.v_no_net).getVisibility());
		assertEquals("1 / 3", wallpapers.pageIndicator.getText().toString());
	}
}
