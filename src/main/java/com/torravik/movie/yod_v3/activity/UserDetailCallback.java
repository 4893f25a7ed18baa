/*
 * Stores a non-null user detail on the activity before binding it to the views, so other code can
 * read activity.userDetail. A null reply shows the transport message and keeps the previous
 * detail.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.UserDetailVo;

/**
 * 个人中心的用户详情：成功时记下并显示；失败时显示说明。
 */
class UserDetailCallback implements DataCallback2<UserDetailVo> {

	private final PerInfoCenterActivity activity;

	UserDetailCallback(PerInfoCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, UserDetailVo response) {
		if (response == null) {
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		activity.userDetail = response;
		activity.bindUserDetail(response);
	}
}
