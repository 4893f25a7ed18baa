/*
 * Text watcher that keeps the feedback submit label's look in step with the form. When both the
 * feedback content and the contacts fields hold text, the label gets the selected background and
 * white text; otherwise it gets the normal background and black text. Only onTextChanged acts, and
 * it reads both fields directly rather than the changed text passed in.
 */
package com.torravik.movie.all.activity;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.torravik.movie.all.R;

final class FeedbackFormReverseWatcher implements TextWatcher {
    final HelpAndFeedbackActivity activity;

    FeedbackFormReverseWatcher(HelpAndFeedbackActivity helpAndFeedbackActivity) {
        this.activity = helpAndFeedbackActivity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(this.activity.etFeedbackContent.getText().toString()) && !TextUtils.isEmpty(this.activity.etContacts.getText().toString())) {
            this.activity.tvCommit.setBackgroundResource(R.drawable.bg_upload_feedback_select);
            this.activity.tvCommit.setTextColor(Color.parseColor("#ffffff"));
            return;
        }
        // Only the look changes here; tvCommit is never disabled, unlike the login button in the
        // login watchers.
        this.activity.tvCommit.setBackgroundResource(R.drawable.bg_upload_feedback_normal);
        this.activity.tvCommit.setTextColor(Color.parseColor("#000000"));
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
