/*
 * Handles the address-save reply. A reply that is not an AddressUpdateResponse shows the request's
 * message, and one reporting failure shows its error text. On success it toasts, returns the
 * entered address to the caller as acceptInfo and closes the screen.
 */
package com.torravik.movie.yod_v3.activity;

import android.content.Intent;

import com.torravik.movie.yod_v3.parser.AddressUpdateResponse;
import com.torravik.movie.yod_v3.util.ToastUtil;
import com.torravik.movie.yod_v3.vo.AcceptAddrVo;

/**
 * 保存收货地址（ADDRESS_UPDATE）的结果：成功时把地址（acceptInfo）交回个人中心并关闭本页；
 * 失败时显示服务端的说明。
 */
@SuppressWarnings("rawtypes")
class AddressSaveCallback implements DataCallback2 {

	private final AddAcceptAddrActivity activity;

	AddressSaveCallback(AddAcceptAddrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onInfo(DataResponse dataResponse, Object response) {
		if (!(response instanceof AddressUpdateResponse)) {
			ToastUtil.show(activity, dataResponse.message);
			return;
		}
		AddressUpdateResponse result = (AddressUpdateResponse) response;
		if (!result.success()) {
			ToastUtil.show(activity, result.getErrorInfo());
			return;
		}
		ToastUtil.show(activity, "保存成功");
		// The returned address is rebuilt from the activity's own text fields, not taken from the
		// server reply.
		Intent data = new Intent().putExtra("acceptInfo", new AcceptAddrVo(activity.cityText, activity.countyText,
				activity.addressText, activity.nameText, activity.phoneText));
		activity.setResult(AddAcceptAddrActivity.RESULT_OK, data);
		activity.finish();
	}
}
