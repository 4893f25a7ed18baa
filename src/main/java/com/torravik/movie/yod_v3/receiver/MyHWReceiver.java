/*
 * Receives Huawei push callbacks. onPushMsg decodes the payload as UTF-8 into a PushVo and starts
 * MyService with it when the push targets this user, and onToken sends a non-empty token to the
 * server as the MateToken.do request. onPushMsg prints any exception and returns false in every
 * case.
 */
package com.torravik.movie.yod_v3.receiver;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.pushagent.PushReceiver;
import com.huawei.android.pushagent.api.PushEventReceiver;
import com.torravik.movie.yod_v3.util.HttpExecutor;
import com.torravik.movie.yod_v3.util.LogUtil;
import com.torravik.movie.yod_v3.util.UserUtil;
import com.torravik.movie.yod_v3.service.MyService;
import com.torravik.movie.yod_v3.vo.HttpRequest;
import com.torravik.movie.yod_v3.vo.HttpRequestImpl;
import com.torravik.movie.yod_v3.vo.PushVo;

public class MyHWReceiver extends PushEventReceiver {


	@Override
	public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
		try {
			String jsonMsg = new String(msg, "UTF-8");
			PushVo pushVo = new PushVo();
			pushVo.parseFrom(jsonMsg);
			String userId = UserUtil.getUserId(context);
			// "-1" targets all users, and "0" targets only devices whose stored id is also "0".
			// Otherwise the ids must match exactly, and an empty local id never matches.
			if("-1".equals(pushVo.userId)){
				startPushService(context, pushVo);
			}else if("0".equals(pushVo.userId)&& "0".equals(userId)){
				startPushService(context, pushVo);
			} else if(!TextUtils.isEmpty(userId) && userId.equals(pushVo.userId)){
				startPushService(context, pushVo);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	private static void startPushService(Context context, PushVo pushVo) {
		Intent i = new Intent(context, MyService.class);
		// PushVo travels as an intent extra, so it has to be Serializable or Parcelable.
		i.putExtra("pushVo", pushVo);
		context.startService(i);
	}

	@Override
	public void onToken(Context context, String token, Bundle extras) {
		String belongId = extras.getString("belongId");
		if (!TextUtils.isEmpty(token)) {
			HttpRequest httpRequestVo = new HttpRequestImpl(context,
					"MateToken.do", null, false, false);
			httpRequestVo.addParam("mtokenid", token);
			try {
				Object object = HttpExecutor.execute(httpRequestVo);
				// The result is cast to String and logged only when non-empty; any Throwable,
				// including a failed cast, is only printed.
				if (!TextUtils.isEmpty((String) object)) {
					LogUtil.info("", (String) object);
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
		super.onEvent(context, event, extras);
	}
}
