/*
 * Receives another user's personal-center data. On success it stores the nickname under the
 * viewingNickname key and hands the data to the activity's showCenter.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.vo.PersonalCenterVo;

/**
 * 别人的个人中心（MyCenter.do）：取到后记下其昵称、建分页显示；失败时显示说明。
 */
class PersonalCenterCallback implements DataCallback2<PersonalCenterVo> {

	private final PersonCenterShowOtherActivity activity;

	PersonalCenterCallback(PersonCenterShowOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, PersonalCenterVo response) {
		// A null body means the request failed, so nothing is stored and only the reply message is
		// shown.
		if (response == null) {
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		UserUtil.put(activity, "viewingNickname", response.username);
		PersonCenterShowOtherActivity.showCenter(activity, response);
	}
}
