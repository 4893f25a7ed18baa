/*
 * Exercises the profile screens against a local backend, with a user logged in before each test.
 * Assertions read the backend's State.User record to see what the app saved. Screens open each
 * other for a result, so next builds the activity a parent asked for, and answer passes the
 * child's result code and intent back to the parent. next only peeks at the pending request while
 * answer consumes it, so next must come first for any given request. Loads and saves that run in
 * the background are awaited with waitFor on dataLoaded or isFinishing.
 */
package com.torravik.movie.yod_v3.activity;

import static com.torravik.movie.yod_v3.V3Tests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torravik.movie.yod_v3.R;
import com.torravik.movie.yod_v3.config.ApiUrls;
import com.torravik.movie.yod_v3.download.DownloadService;
import com.torravik.movie.yod_v3.util.UserUtil;

import backend.Backend;
import backend.State;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * A logged-in user edits the nickname (a taken one is refused) and the birthday, uploads an avatar
 * that then shows in the profile centre, and logs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = start.V3Host.class)
public class V3ProfileEditTest {
	private Backend backend;
	/**
	 * This is the backend's own record: tests change extra and authType before opening screens to
	 * set what the server returns, and read it back after saves.
	 */
	private State.User user;

	@Before
	public void setUp() {
		backend = Backend.startAndPoint();
		ApiUrls.load();
		user = com.torravik.movie.yod_v3.V3Tests.logIn(backend, "13700000011");
	}

	@After
	public void tearDown() {
		backend.stop();
	}

	private PerInfoCenterActivity openCenter() throws InterruptedException {
		final PerInfoCenterActivity center = Robolectric.buildActivity(PerInfoCenterActivity.class).setup().get();
		waitFor(() -> center.dataLoaded);
		return center;
	}

	/** Starts the screen that a has just asked for, the way Android does. */
	private static <T extends Activity> T next(Activity a, Class<T> type) {
		// The request is only peeked at, so it stays queued for answer to take later.
		Intent intent = shadowOf(a).peekNextStartedActivityForResult().intent;
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Hands the result of the last screen a started back to a. */
	private static void answer(Activity a, Activity from) {
		// getNextStartedActivityForResult removes the request, so each request can be answered
		// once.
		Intent asked = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(asked, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	@Test
	public void nicknameIsCheckedAndSaved() throws Exception {
		// A second account already holds the nickname, so saving that name is refused.
		backend.state.addUser("13700000012", "pwd", "占用");
		PerInfoCenterActivity center = openCenter();
		center.findViewById(R.id.person_nickname_edit).performClick();
		final PersonInfoEditActivity edit = next(center, PersonInfoEditActivity.class);
		EditText name = (EditText) edit.findViewById(R.id.edit_nickname_change);
		name.setText("占用");
		edit.findViewById(R.id.btn_save_nickname).performClick();
		waitFor(() -> "昵称已被使用".equals(ShadowToast.getTextOfLatestToast()));
		// A refused save keeps the editor open.
		assertFalse(edit.isFinishing());

		name.setText("新昵称");
		edit.findViewById(R.id.btn_save_nickname).performClick();
		waitFor(edit::isFinishing);
		assertEquals("新昵称", user.name);
		answer(center, edit);
		// The centre shows the new nickname only after the editor's result is passed back to it.
		assertEquals("新昵称", ((TextView) center.findViewById(R.id.person_per_nickname)).getText().toString());
	}

	@Test
	public void theSignatureOpensInItsEditor() throws Exception {
		user.extra.put("signature", "爱看电影");
		user.extra.put("wallpaper", "2"); // the third preset wallpaper
		PerInfoCenterActivity center = openCenter();
		// The wallpaper is checked by the resource id its drawable was created from.
		assertEquals(R.drawable.import_wallpager_icon_3, shadowOf(((ImageView) center.findViewById(R.id.wallpaper_img))
				.getDrawable()).getCreatedFromResId());
		center.findViewById(R.id.person_per_signature).performClick();
		PersonInfoEditActivity edit = next(center, PersonInfoEditActivity.class);
		assertEquals("爱看电影", ((EditText) edit.findViewById(R.id.edit_qm)).getText().toString());
	}

	@Test
	public void theLastLoginMethodStaysBoundAfterReloads() throws Exception {
		user.authType = 1; // QQ is bound beside the phone
		final PerInfoCenterActivity center = openCenter();
		user.authType = 0; // and is unbound elsewhere
		// onResume is called directly to reload the detail, now without the second binding, and
		// the wait catches the end of the new load.
		center.onResume();
		waitFor(() -> center.dataLoaded);
		center.findViewById(R.id.person_phone_check).performClick();
		assertEquals(View.VISIBLE, center.findViewById(R.id.person_phone_check_status).getVisibility());
	}

	@Test
	public void theAddressOpensOnlyOnceTheDetailIsThere() {
		UserUtil.clearUserInfo(RuntimeEnvironment.getApplication()); // user id zero: no detail is loaded
		PerInfoCenterActivity center = Robolectric.buildActivity(PerInfoCenterActivity.class).setup().get();
		center.findViewById(R.id.person_address_add).performClick();
		// No pending request for a result means the address editor was not opened.
		assertNull(shadowOf(center).getNextStartedActivityForResult());
	}

	@Test
	public void birthdayIsPickedAndSaved() throws Exception {
		PerInfoCenterActivity center = openCenter();
		center.findViewById(R.id.person_per_birthday_add).performClick();
		final EditBirthdayActivity birthday = next(center, EditBirthdayActivity.class);
		birthday.findViewById(R.id.edit_day_tv).performClick();
		// Picking a day before the year and month only shows a toast.
		assertEquals("请先选择年月日期", ShadowToast.getTextOfLatestToast());
		birthday.findViewById(R.id.edit_year_tv).performClick();
		pick((ListView) birthday.yearPopup.getContentView(), "1990");
		birthday.findViewById(R.id.edit_month_tv).performClick();
		pick((ListView) birthday.monthPopup.getContentView(), "02");
		birthday.findViewById(R.id.edit_day_tv).performClick();
		ListView days = (ListView) birthday.dayPopup.getContentView();
		// February 1990 is not a leap year, so the day list has 28 entries.
		assertEquals(28, days.getAdapter().getCount());
		pick(days, "12");
		assertEquals("1990年", birthday.yearView.getText().toString());
		birthday.findViewById(R.id.edit_confirm_tv).performClick();
		waitFor(birthday::isFinishing);
		assertEquals("1990-02-12", user.extra.get("birthdate"));
		answer(center, birthday);
		assertEquals("1990-02-12", ((TextView) center.findViewById(R.id.person_per_birthday)).getText().toString());
	}

	/**
	 * Items are matched with String.equals, so options must match the adapter exactly, for example
	 * a zero-padded "02". The click passes a null view and uses the position as the id. A missing
	 * option fails the test with an AssertionError.
	 */
	private static void pick(ListView list, String option) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (option.equals(list.getAdapter().getItem(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		throw new AssertionError("no option " + option);
	}

	@Test
	public void avatarIsClippedUploadedAndShown() throws Exception {
		final PerInfoCenterActivity center = openCenter();
		center.findViewById(R.id.person_per_header).performClick();
		final PersonInfoEditActivity edit = next(center, PersonInfoEditActivity.class);
		edit.findViewById(R.id.btn_pick_photo_header).performClick();
		// The gallery answers with a picture on the device.
		File photo = new File(edit.getCacheDir(), "gallery.png");
		// A 600 by 800 solid-colour PNG stands in for the photo the gallery returns.
		Bitmap picture = Bitmap.createBitmap(600, 800, Bitmap.Config.ARGB_8888);
		picture.eraseColor(0xFF1E6FAF);
		try (FileOutputStream out = new FileOutputStream(photo)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		Uri uri = Uri.parse("content://gallery/images/7");
		RoboCursor cursor = new RoboCursor();
		// The cursor maps the content URI to the file through the DATA column. It is registered
		// before the result arrives so the editor can find the photo's path.
		cursor.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		cursor.setResults(new Object[][] {{photo.getPath()}});
		shadowOf(edit.getContentResolver()).setCursor(uri, cursor);
		Intent gallery = shadowOf(edit).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, gallery.getAction());
		shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(uri));

		final PhotoClipAty clip = next(edit, PhotoClipAty.class);
		clip.findViewById(R.id.confirmText).performClick();
		assertTrue(clip.isFinishing());
		answer(edit, clip);
		// The editor's save button is enabled once the clipped picture has come back.
		assertTrue(edit.tv_title_right.isEnabled());
		edit.tv_title_right.performClick();
		waitFor(edit::isFinishing);
		assertTrue(user.face.startsWith(backend.state.baseUrl + "img/face"));
		// The part of the face URL after the last slash is the key under which the backend stored
		// the upload, and the stored bytes must decode as a bitmap.
		String name = user.face.substring(user.face.lastIndexOf('/') + 1);
		byte[] stored = backend.state.images.get(name);
		assertNotNull(BitmapFactory.decodeByteArray(stored, 0, stored.length));

		final ImageView header = (ImageView) center.findViewById(R.id.person_per_header);
		// The current drawable is kept so the wait can tell when the header has been replaced.
		final android.graphics.drawable.Drawable before = header.getDrawable();
		answer(center, edit);
		center.onResume();
		waitFor(() -> user.face.equals(center.userDetail.face));
		waitFor(() -> header.getDrawable() != before && header.getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void logoutClearsTheLoginAndTellsTheDownloads() throws Exception {
		PerInfoCenterActivity center = openCenter();
		center.findViewById(R.id.login_btn).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
		// Confirming logout closes the centre, clears the login and tells DownloadService that the
		// user changed.
		assertTrue(center.isFinishing());
		assertFalse(UserUtil.isLogin(center));
		Intent service = shadowOf(center.getApplication()).getNextStartedService();
		assertEquals(DownloadService.userChangedAction, service.getAction());
	}
}
