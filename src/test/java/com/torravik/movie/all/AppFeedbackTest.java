/*
 * Tests the help and feedback screen opened from the settings tab. Photos are attached by
 * answering the photo selector's result with two entities whose files are written to the cache
 * directory. Submitting then produces a multipart report in the backend's `reports` list, from
 * which the content, contact and file count are read. An invalid contact is rejected on the
 * device, so no report is sent.
 */
package com.torravik.movie.all;

import static com.torravik.movie.all.AccountScreens.click;
import static com.torravik.movie.all.AccountScreens.follow;
import static com.torravik.movie.all.AccountScreens.openSettingsTab;
import static com.torravik.movie.all.AccountScreens.type;
import static com.torravik.movie.all.AppRequestTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import backend.Backend;

import com.torravik.movie.all.activity.HelpAndFeedbackActivity;
import com.torravik.movie.all.photoselector.PhotoSelectorActivity;
import com.torravik.movie.all.photoselector.model.PhotoEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Help and feedback: photos picked through the photo selector, multipart FeedbackOpinion.do. */
@RunWith(RobolectricTestRunner.class)
public class AppFeedbackTest {

    private Backend backend;

    @Before
    public void setUp() {
        backend = Backend.startAndPoint();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private HelpAndFeedbackActivity openFeedback() throws InterruptedException {
        Activity main = openSettingsTab();
        click(main, R.id.tv_help);
        return follow(HelpAndFeedbackActivity.class);
    }

    /**
     * Writes a small non-empty file whose name carries the id, and returns an entity with that id
     * and path for use as a picked photo.
     */
    private static PhotoEntity photo(Activity a, String id) throws Exception {
        File file = new File(a.getCacheDir(), "photo" + id + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        PhotoEntity entity = new PhotoEntity();
        entity.id = id;
        entity.path = file.getPath();
        return entity;
    }

    @Test
    public void feedbackWithTwoPhotosReachesTheService() throws Exception {
        HelpAndFeedbackActivity feedback = openFeedback();
        // Clicking the upload area makes the grid available, and its first cell opens the photo
        // selector for a result.
        click(feedback, R.id.ll_uploadImg);
        GridView grid = feedback.findViewById(R.id.gridView);
        grid.performItemClick(null, 0, 0);
        Intent pick = shadowOf(feedback).getNextStartedActivityForResult().intent;
        assertEquals(PhotoSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<PhotoEntity> photos = new ArrayList<>();
        photos.add(photo(feedback, "1"));
        photos.add(photo(feedback, "2"));
        // The two entities go back under "key_photos" with RESULT_OK, just as the selector would
        // return them.
        shadowOf(feedback).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("key_photos", photos));
        // Three cells means the two photos plus one more cell. After a successful submit the grid
        // drops back to that single cell.
        assertEquals(3, grid.getAdapter().getCount());

        type(feedback, R.id.et_feedbackContent, "播放时偶尔卡顿");
        type(feedback, R.id.et_contacts, "13812345678");
        click(feedback, R.id.tv_commit);
        waitFor(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        // The newest entry in the backend's reports list is taken to be the one this submit
        // produced.
        Map<String, Object> report = backend.state.reports.get(backend.state.reports.size() - 1);
        assertEquals("播放时偶尔卡顿", report.get("content"));
        assertEquals("13812345678", report.get("contactWay"));
        assertEquals(2, ((List<?>) report.get("files")).size());
        assertEquals(1, grid.getAdapter().getCount());
    }

    @Test
    public void aContactThatIsNoPhoneMailOrNumberIsCleared() throws Exception {
        HelpAndFeedbackActivity feedback = openFeedback();
        type(feedback, R.id.et_feedbackContent, "希望增加字幕");
        type(feedback, R.id.et_contacts, "abc");
        click(feedback, R.id.tv_commit);
        // A contact of "abc" is rejected on the device with a toast, and the field is emptied.
        assertEquals("联系方式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("", AccountScreens.text(feedback, R.id.et_contacts));
        // One second of clock time lets any delayed send run, so that the absence of a feedback
        // report actually means none was sent.
        AccountScreens.clock(1000);
        assertTrue(backend.state.reports.stream().noneMatch(r -> "feedback".equals(r.get("report"))));
    }
}
