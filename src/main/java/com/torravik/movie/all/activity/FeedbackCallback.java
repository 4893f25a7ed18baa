/*
 * Handles the reply to a feedback submission. A reply whose text contains "true" counts as
 * success: a thanks toast is shown, both text fields are cleared, the photo lists are reset and
 * the photo grid is hidden in favour of the camera prompt. Any other reply does nothing, and a
 * request error logs and shows an upload-failure toast.
 */
package com.torravik.movie.all.activity;

import android.util.Log;
import android.view.View;

import com.squareup.okhttp.Request;
import com.torravik.movie.all.R;
import com.torravik.movie.all.net.HttpCallback;
import com.torravik.movie.all.util.ToastUtil;

final class FeedbackCallback extends HttpCallback {
    final HelpAndFeedbackActivity activity;

    FeedbackCallback(HelpAndFeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {
        String result = (String) response;
        // The check is a plain substring match, so "true" anywhere in the body counts; a null
        // etFeedbackContent skips the whole reset.
        if (this.activity.etFeedbackContent != null && result.contains("true")) {
            ToastUtil.showToast(this.activity, R.string.thanks_feedback);
            this.activity.etFeedbackContent.setText("");
            this.activity.etContacts.setText("");
            this.activity.gridItems.clear();
            this.activity.selectedPhotos.clear();
            // gridItems ends up with a single empty-string entry, so its size after a reset is 1,
            // not 0.
            this.activity.gridItems.add("");
            this.activity.gridAdapter.notifyDataSetChanged();
            // Hiding the grid and showing the camera icon and label swaps the photo area back to
            // its pick-a-photo prompt.
            this.activity.gridView.setVisibility(View.GONE);
            this.activity.tvCamera.setVisibility(View.VISIBLE);
            this.activity.ivCamera.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onError(Request request, Exception e) {
        Log.e("PublishPhotoActivity", "onError: " + e.toString());
        ToastUtil.showToast(this.activity, R.string.upload_failure);
    }
}
