/*
 * Watches the nickname field so the clear button and the save button follow whether it holds any
 * non-blank text.
 */
package com.torravik.movie.yod_v3.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 昵称输入：有字时显示清除按钮并可保存，没字时都不行。
 */
class NicknameWatcher implements TextWatcher {

	private final PersonInfoEditActivity activity;

	NicknameWatcher(PersonInfoEditActivity activity) {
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
		// Trimming means a field of only spaces counts as empty; for example, "  " hides the clear
		// button and disables save.
		boolean filled = s.toString().trim().length() > 0;
		// INVISIBLE rather than GONE keeps the button's space in the layout.
		activity.nicknameClearButton.setVisibility(filled ? View.VISIBLE : View.INVISIBLE);
		activity.nicknameSaveButton.setEnabled(filled);
	}
}
