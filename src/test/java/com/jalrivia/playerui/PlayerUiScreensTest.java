/*
 * Exercises the demo screens' own controls under Robolectric, and checks their effects on the
 * system music volume, popups, toasts and the timeline views. Volume tests preset STREAM_MUSIC
 * through the activity's AudioManager so that a change to 0 is visible. They then confirm that the
 * triggering button hides while its popup shows and comes back when the popup is dismissed.
 * `touchTop` is the shared way to press the top edge of a volume bar.
 */
package com.jalrivia.playerui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The demo screens' own controls, with the demo's sample data.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerUiScreensTest {

    /**
     * Sends a single ACTION_DOWN at x 5, y 0, the top edge of the view, with no meta state. No
     * ACTION_UP follows, so only the bar's down handling runs.
     */
    private static void touchTop(View bar) {
        bar.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, 5, 0, 0));
    }

    @Test
    public void pauseOverlayOpensVolumeAndShareMenus() {
        PlayerMoviePause3BtnActivity activity = Robolectric.setupActivity(PlayerMoviePause3BtnActivity.class);
        AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // Starting at 7 rather than 0 lets the mute assertion show an actual change.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);

        View volumeButton = activity.findViewById(ViewIds.firstButtonId);
        volumeButton.performClick();
        assertTrue(activity.popupWindow.isShowing());
        // The volume button hides while the popup is open, and dismissing the popup restores it,
        // as the next check confirms.
        assertEquals(View.INVISIBLE, volumeButton.getVisibility());
        // The icon at the top of the bar mutes the music.
        touchTop(activity.popupWindow.getContentView());
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        activity.popupWindow.dismiss();
        assertEquals(View.VISIBLE, volumeButton.getVisibility());

        activity.findViewById(ViewIds.secondButtonId).performClick();
        // The share popup is read from the application shadow's latest popup window instead of a
        // field on the activity.
        PopupWindow share = Shadows.shadowOf(activity.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePopupWindow);
        assertTrue(share.isShowing());
        ((ViewGroup) share.getContentView()).getChildAt(0).performClick();
        assertEquals("分享到微信", ShadowToast.getTextOfLatestToast());
        assertFalse(share.isShowing());
    }

    @Test
    public void volumeScreensSetAndMuteTheMusic() {
        PlayerSoundSeekActivity seek = Robolectric.setupActivity(PlayerSoundSeekActivity.class);
        AudioManager audio = (AudioManager) seek.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        View button = seek.findViewById(ViewIds.volumeButtonId);
        button.performClick();
        assertTrue(seek.volumePopup.isShowing());
        assertEquals(View.INVISIBLE, button.getVisibility());
        touchTop(seek.volumeBar);
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        seek.volumePopup.dismiss();
        assertEquals(View.VISIBLE, button.getVisibility());

        // The volume is raised to 5 again so that the sound-off screen's mute has a nonzero level
        // to clear.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);

        PlayerSoundOffActivity mute = Robolectric.setupActivity(PlayerSoundOffActivity.class);
        mute.findViewById(ViewIds.volumeButtonId).performClick();
        assertTrue(mute.volumePopup.isShowing());
        // On this screen, opening the popup mutes by itself, with no touch on the bar.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void timelineCarouselSelectsAPointAndVideoGroupHasNone() {
        PlayerTimeLine2Acivity lines = Robolectric.setupActivity(PlayerTimeLine2Acivity.class);
        assertEquals("经典台词", lines.movieTitle.getText().toString());
        ViewGroup row = (ViewGroup) lines.tagNames.getChildAt(0);
        // The first carousel row holds four points, and the second one starts selected.
        assertEquals(4, row.getChildCount());
        assertTrue(row.getChildAt(1).isSelected());

        row.getChildAt(2).performClick();
        // The click's effect is posted to the main looper, so the test idles it and then reads the
        // row again before checking selection.
        ShadowLooper.idleMainLooper();
        row = (ViewGroup) lines.tagNames.getChildAt(0);
        assertTrue(row.getChildAt(2).isSelected());
        assertFalse(row.getChildAt(1).isSelected());
        // The third point, 40000 of 80000, puts the time-point bar at its middle.
        assertEquals(50, lines.timeLineView.getProgress());

        // The video group screen is expected to show its timeline disabled with no bookmarks at
        // all.
        PlayerComconVideoGroupActivity group = Robolectric.setupActivity(PlayerComconVideoGroupActivity.class);
        assertEquals("幕后花絮", group.titleText.getText().toString());
        assertFalse(group.timeLineView.isEnabled());
        assertTrue(group.timeLineView.getBookmarks().isEmpty());
    }
}
