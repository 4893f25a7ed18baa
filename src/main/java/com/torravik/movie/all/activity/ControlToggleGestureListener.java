/*
 * Gesture listener that toggles the visibility of the activity's control overlay on single taps.
 */
package com.torravik.movie.all.activity;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

final class ControlToggleGestureListener extends GestureDetector.SimpleOnGestureListener {
    final MicroVideoPlayActivity activity;

    ControlToggleGestureListener(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    /**
     * A confirmed single tap, not part of a double tap, toggles the controls.
     */
    @Override
    public final boolean onSingleTapConfirmed(MotionEvent e) {
        // isShown also requires visible ancestors, so a control view hidden by a parent counts as
        // hidden and is made VISIBLE.
        if (this.activity.flControl.isShown()) {
            this.activity.flControl.setVisibility(View.GONE);
        } else {
            this.activity.flControl.setVisibility(View.VISIBLE);
        }
        // Returning true reports the tap as handled.
        return true;
    }
}
