/*
 * After a successful read-state upload, marks the stored states as reported in the MessageStore
 * singleton. A failed or null reply leaves them for the next upload. The activity argument is not
 * kept.
 */
package com.torravik.movie.yod_v3.activity;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.MessageStore;

/**
 * 已读状态上报（UserMessageUp.do）成功后，这些状态不再上报。
 */
class UploadCallback implements DataCallback2<AddressUpdateResponse> {

	UploadCallback(NotifyMessageActivity activity) {
	}

	@Override
	public void onInfo(DataResponse dataResponse, AddressUpdateResponse response) {
		if (response != null && response.success()) {
			MessageStore.getInstance().markReported();
		}
	}
}
