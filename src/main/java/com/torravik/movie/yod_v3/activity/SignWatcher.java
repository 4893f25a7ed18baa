/*
 * Updates the word count and the save button of PersonInfoEditActivity after each edit of the
 * signature.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.torravik.movie.yod_v3.R;

/**
 * 签名输入：显示字数（"n/100字"），有字时可保存。
 */
class SignWatcher implements TextWatcher {

	private final PersonInfoEditActivity activity;

	SignWatcher(PersonInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Blank or whitespace-only text disables saving and shows the disabled colour.
		boolean filled = s.toString().trim().length() > 0;
		activity.wordCountText.setVisibility(View.VISIBLE);
		// The count uses the untrimmed length, so "ab " shows "3/100字", while the trimmed text
		// decides whether saving is allowed.
		activity.wordCountText.setText(s.length() + "/100字");
		activity.signSaveButton.setEnabled(filled);
		activity.signSaveButton.setBackgroundResource(filled ? R.drawable.personinfo_btn_drawable
				: R.color.sign_btn_drawable_unenabled);
	}
}
