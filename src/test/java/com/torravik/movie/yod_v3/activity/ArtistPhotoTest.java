/*
 * Follows an artist picture from ArtistDetailActivity into ArtistPhotoActivity and across its two
 * modes, a card carousel and a full-screen pager. tapFrontCard and tap are static and
 * package-visible, so other tests can fake taps. tap sends a down and an up at one point and then
 * drains the main looper, so click handling has finished before the assertions run.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.activity.MovieDetailTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.widget.ImageLayout;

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
 * Photos: an artist's picture opens the artist's photos as cards from that picture; a tap on the front card
 * pages them full screen, and a tap there goes back to the cards.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class ArtistPhotoTest {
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

	/** A tap in the middle of the carousel's front card. */
	static void tapFrontCard(com.torravik.movie.yod_v3.widget.CarouselLayout carousel) {
		// The last entry in cards is treated as the front card.
		ImageLayout front = (ImageLayout) carousel.cards.get(carousel.cards.size() - 1);
		AbsoluteLayout.LayoutParams p = front.getImageParams();
		// Taps the image's centre; for example, an image at x 40 with width 200 is tapped at x
		// 140.
		tap(carousel, p.x + p.width / 2f, p.y + p.height / 2f);
	}

	static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// The up comes 50 ms after the down at the same point, so the pair reads as a short tap
		// rather than a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void artistPhotosPageFromThePictureTapped() throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArtistDetailActivity.class).putExtra("person_code", "p1");
		final ArtistDetailActivity artist = Robolectric.buildActivity(ArtistDetailActivity.class, intent).setup().get();
		waitFor(() -> artist.dataLoaded);
		int count = artist.artistDetail.imgdata.size();
		// Position 1 is the second picture, so the photo screen must open on it: the index reads 2
		// of count, and the pager later shows item 1.
		artist.imageList.performItemClick(null, 1, 1);
		Intent opened = shadowOf(artist).getNextStartedActivity();

		ArtistPhotoActivity photos = Robolectric.buildActivity(ArtistPhotoActivity.class, opened).setup().get();
		assertEquals("2 / " + count, photos.pageIndexText.getText().toString());
		assertEquals(count, photos.carousel.cards.size());
		assertEquals(count, photos.galleryPager.getAdapter().getCount());

		tapFrontCard(photos.carousel);
		assertEquals(View.VISIBLE, photos.galleryPager.getVisibility());
		assertEquals(1, photos.galleryPager.getCurrentItem());
		// Paging back to item 0 must update the index text and set photoContentId to the first
		// picture's bigId; the idle lets the page-change handling run.
		photos.galleryPager.setCurrentItem(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("1 / " + count, photos.pageIndexText.getText().toString());
		assertEquals(artist.artistDetail.imgdata.get(0).bigId + "", photos.photoContentId);

		// A tap anywhere on the full-screen pager must hide it and show the carousel again.
		tap(photos.galleryPager, 100, 100);
		assertEquals(View.GONE, photos.galleryPager.getVisibility());
		assertEquals(View.VISIBLE, photos.carousel.getVisibility());
	}
}
