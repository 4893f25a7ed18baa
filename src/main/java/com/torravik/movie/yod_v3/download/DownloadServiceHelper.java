/*
 * Binds screens to DownloadService with one ServiceConnection per Context, kept in a map, and
 * publishes the binder in the static service field that every screen shares. bind must come before
 * service is used. service is cleared when the service disconnects or when the last connection is
 * removed.
 */
package com.torravik.movie.yod_v3.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * 界面与下载服务（DownloadService）的绑定：bind 时绑上，unbind 时解开，每个界面一份连接；绑上的服务在 service。
 */
public class DownloadServiceHelper {

	/** 绑上的下载服务，未绑上时为 null */
	public static ServiceBinder service;

	private static final Map<Context, ServiceConnection> connections = new HashMap<Context, ServiceConnection>();

	public static void bind(Context context) {
		// A context that is already bound is skipped, so one unbind undoes it.
		if (connections.containsKey(context)) {
			return;
		}
		ServiceConnection connection = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				if (binder instanceof ServiceBinder) {
					service = (ServiceBinder) binder;
				}
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				service = null;
			}
		};
		Intent intent = new Intent(context, DownloadService.class);
		// The connection is recorded only when the system accepts the bind, so unbind never passes
		// an unknown connection to unbindService.
		if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
			connections.put(context, connection);
		}
	}

	public static void unbind(Context context) {
		ServiceConnection connection = connections.remove(context);
		if (connection != null) {
			context.unbindService(connection);
		}
		// 最后一个界面解开后服务会停，不再用它
		if (connections.isEmpty()) {
			service = null;
		}
	}
}
