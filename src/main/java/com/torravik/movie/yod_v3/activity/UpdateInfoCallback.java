/*
 * Handles the reply to an edit-page update. On failure it re-enables the save button and shows the
 * message. On success it puts the edited value into a result Intent chosen by editMode, then
 * finishes with RESULT_OK.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 编辑页的修改（昵称、签名、手机）的结果：成功时把新值交回个人中心并关闭本页（手机号先查重，
 * 查过再保存）；失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class UpdateInfoCallback implements DataCallback2 {

	private final PersonInfoEditActivity activity;

	UpdateInfoCallback(PersonInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		if (!(response instanceof AddressUpdateResponse)) {
			// Re-enabling the save button on every failure path lets the user submit again.
			activity.signSaveButton.setEnabled(true);
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		AddressUpdateResponse result = (AddressUpdateResponse) response;
		if (!result.success()) {
			activity.signSaveButton.setEnabled(true);
			ToastUtil.show(activity, result.getErrorInfo());
			return;
		}
		Intent data = new Intent();
		// editMode picks the field. Mode 1 is the nickname, which is also saved locally; modes 2
		// and 5 put the signature text under CHECKNAME; mode 7 is the phone. Other modes return an
		// empty result Intent.
		switch (activity.editMode) {
		case 1:
			String nickname = activity.nicknameEdit.getText().toString().trim();
			UserUtil.put(activity, "nickname", nickname);
			data.putExtra("NICKNAMEIS", nickname);
			break;
		case 2:
		case 5:
			data.putExtra("CHECKNAME", activity.signEdit.getText().toString().trim());
			break;
		case 7:
			// In mode 7 with checkingPhone set, this reply answers the check step: access$3800 is
			// called and submitUpdate sends again. This reply neither sets a result nor finishes
			// the page.
			if (activity.checkingPhone) {
				PersonInfoEditActivity.access$3800(activity);
				activity.submitUpdate();
				return;
			}
			data.putExtra("PHONE", activity.phoneEdit.getText().toString().trim());
			break;
		default:
			break;
		}
		activity.setResult(PersonInfoEditActivity.RESULT_OK, data);
		activity.finish();
	}
}
