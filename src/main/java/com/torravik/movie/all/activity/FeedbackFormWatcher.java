/*
 * Text watcher that restyles the feedback submit label on every text change. If both the contacts
 * and the feedback content fields are non-empty, it sets the selected background with white text;
 * if either is empty, it sets the normal background with black text. The order of the two checks
 * does not matter, because both must pass.
 */
package com.torravik.movie.all.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torravik.movie.all.R;

final class FeedbackFormWatcher implements TextWatcher {
    final HelpAndFeedbackActivity activity;

    FeedbackFormWatcher(HelpAndFeedbackActivity helpAndFeedbackActivity) {
        this.activity = helpAndFeedbackActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(this.activity.etContacts.getText().toString()) && !TextUtils.isEmpty(this.activity.etFeedbackContent.getText().toString())) {
            this.activity.tvCommit.setBackgroundResource(R.drawable.bg_upload_feedback_select);
            this.activity.tvCommit.setTextColor(Color.parseColor("#ffffff"));
            return;
        }
        // Reached when either field is empty, for example contacts filled but content cleared, and
        // the label then drops back to its normal style.
        this.activity.tvCommit.setBackgroundResource(R.drawable.bg_upload_feedback_normal);
        this.activity.tvCommit.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
