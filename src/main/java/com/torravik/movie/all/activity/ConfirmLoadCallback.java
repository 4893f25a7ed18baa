package com.torravik.movie.all.activity;

import android.text.TextUtils;

import com.torravik.movie.all.common.OnLeftClickListener;

final class ConfirmLoadCallback implements OnLeftClickListener {
    final MicroVideoPlayActivity activity;
    final String url;

    ConfirmLoadCallback(MicroVideoPlayActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void onLeftClick() {
        // The pending flag is cleared first, whichever branch runs.
        this.activity.isResumeDialogPending = false;
        // With a URL, playback starts from it. Without one, only a stopped player is resumed.
        // The dialog may show again in both cases.
        if (!TextUtils.isEmpty(this.url)) {
            this.activity.play(this.url);
            this.activity.mobileDataWarned = true;
        } else if (!this.activity.isPlaying) {
            this.activity.resumePlayback();
        }
        this.activity.isResumeDialogShown = false;
    }
}
