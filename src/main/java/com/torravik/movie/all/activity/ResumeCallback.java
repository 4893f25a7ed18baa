package com.torravik.movie.all.activity;

import com.torravik.movie.all.common.OnRightClickListener;

final class ResumeCallback implements OnRightClickListener {
    final MicroVideoPlayActivity activity;

    ResumeCallback(MicroVideoPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRightClick() {
        this.activity.isResumeDialogShown = false;
        // The flag is set after the prompt is let show again. ConfirmLoadCallback clears it.
        this.activity.isResumeDialogPending = true;
    }
}
