/*
 * Turns touches on the picture into player actions. A down records where the finger began. Moves
 * past a 30 px threshold start a drag, and the hint view shows the seek offset through
 * updateIndicatorStatus. On release, a drag seeks to the current position plus that offset,
 * clamped to the film. A release without a drag toggles the controls: it hides the overlay if it
 * is showing, else shows the controls.
 */
package com.torravik.player.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the picture: a tap shows or hides the controls; a sideways drag seeks, up to five
 * minutes across the whole width, with the target shown in the hint view while dragging.
 */
class TouchListener implements View.OnTouchListener {
    /**
     * The seek span in ms for a drag across the view's full width, so the offset scales linearly
     * with the distance dragged.
     */
    private static final int SPAN = 300000;
    private final PlayerActivity activity;
    private float downX;
    private boolean dragging;
    private int offset;

    TouchListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PlayerActivity a = activity;
        // getAction is compared whole, with no pointer mask, so the down and up of a second finger
        // fall to default.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // This reads as dragging || (|dx| > 30 && duration > 0). Once a drag has begun, it
                // goes on even when the finger comes back inside 30 px, until the next down resets
                // it. With no known duration, a drag never starts.
                if (dragging || Math.abs(dx) > 30 && a.totalDuration > 0) {
                    dragging = true;
                    // For example, on a 1080 px wide view a 540 px drag gives 540 * 300000 / 1080
                    // = 150000 ms forward. A negative dx seeks back. Math.max keeps a zero-width
                    // view from dividing by zero.
                    offset = (int) (dx * SPAN / Math.max(1, v.getWidth()));
                    a.hintView.setVisibility(View.VISIBLE);
                    a.updateIndicatorStatus(offset);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    a.hintView.setVisibility(View.GONE);
                    a.lastIndicatorOffset = -1L;
                    // For example, at 60000 ms a drag of -150000 gives -90000, which the clamp
                    // raises to 0. The clamp also caps a target past the end at totalDuration.
                    int target = a.playerManager.player.getCurrentPosition() + offset;
                    a.seekTo2(Math.max(0, Math.min(a.totalDuration, target)));
                } else if (a.overlayLayout.getVisibility() == View.VISIBLE) {
                    a.overlayLayout.setVisibility(View.GONE);
                } else {
                    a.showControls();
                }
                break;
            default:
                break;
        }
        // Consumes every event, because without this the view would get no MOVE or UP after the
        // DOWN.
        return true;
    }
}
