/*
 * When started with a pushVo extra, launches SecondActivity2 carrying it along with isNotify and
 * pushId, then stops itself.
 */
package com.torravik.movie.yod_v3.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torravik.movie.yod_v3.activity.SecondActivity2;
import com.torravik.movie.yod_v3.vo.PushVo;

/**
 * 推送消息（MyHWReceiver 交来的 pushVo）：打开主页 SecondActivity2，由它按消息类型转到内容。
 */
public class MyService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The intent can be null when the system restarts the service, so that case launches
		// nothing.
		PushVo pushVo = intent == null ? null : (PushVo) intent.getSerializableExtra("pushVo");
		if (pushVo != null) {
			Intent main = new Intent(this, SecondActivity2.class);
			// NEW_TASK is needed to start an activity from a service context. SINGLE_TOP reuses an
			// instance that is already on top.
			main.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			main.putExtra("isNotify", true);
			main.putExtra("pushVo", pushVo);
			main.putExtra("pushId", pushVo.pushId);
			startActivity(main);
		}
		// stopSelf(startId) stops the service only if no later start request has arrived.
		stopSelf(startId);
		return START_NOT_STICKY;
	}
}
