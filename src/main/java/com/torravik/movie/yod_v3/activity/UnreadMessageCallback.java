/*
 * Handles the unread-message count reply. It stores the count and a has-new flag in YodApplication
 * statics and persists the flag. It then refreshes the message and personal tabs, and the personal
 * fragment when that fragment is refreshable.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.RefreshableFragment;
import com.torravik.movie.yod_v3.util.UserUtil;

/**
 * 主页的未读消息数（UserMessagePage.do flag 1）：记下数目与“有新消息”标记，刷新角标。
 */
class UnreadMessageCallback implements DataCallback2<AddressUpdateResponse> {

	private final SecondActivity2 activity;

	UnreadMessageCallback(SecondActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
		// Set first, so a later fetch is allowed even when this reply failed or carried no data.
		activity.canFetchMessages = true;
		if (response == null || !response.success() || response.addressBean == null) {
			return;
		}
		// parseInt throws NumberFormatException on a null or non-numeric count. For example, "3"
		// gives messageNum 3 and hasNewMessage true, while "0" gives false.
		YodApplication.messageNum = Integer.parseInt(response.addressBean.unreadMessageCount);
		YodApplication.hasNewMessage = YodApplication.messageNum > 0;
		UserUtil.putValue(activity, "isExitNewMessige", YodApplication.hasNewMessage);
		activity.refreshMessageTab();
		activity.refreshPersonalTab();
		if (activity.personalFragment instanceof RefreshableFragment) {
			((RefreshableFragment) activity.personalFragment).refresh();
		}
	}
}
