/*
 * Switches the look of the password commit button as the user types: the enabled background with
 * white text when etPassword has any text, the plain background with gray text when it is empty.
 */
package com.torravik.movie.all.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.torravik.movie.all.R;

final class SetPasswordTextWatcher implements TextWatcher {
    private final SetPasswordActivity activity;

    SetPasswordTextWatcher(SetPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Reads etPassword directly instead of the callback's charSequence, so the style follows
        // that field. Only the style changes here, not whether the button is enabled.
        if (activity.etPassword.getText().toString().length() > 0) {
            activity.tvCommitPassword.setBackgroundResource(R.drawable.bg_shape_login_commit_enable);
            activity.tvCommitPassword.setTextColor(activity.getResources().getColor(R.color.white));
        } else {
            activity.tvCommitPassword.setBackgroundResource(R.drawable.bg_shape_login_commit);
            activity.tvCommitPassword.setTextColor(activity.getResources().getColor(R.color.gray_9b9b9b));
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
