/*
 * Runs as an Android service that restarts unfinished downloads for the signed-in user. On
 * creation, and after a user-change or settings-change action, it calls resumeDownloads, which
 * hands the user's eligible stored tasks to the DownloadManager. The connectivity action instead
 * starts a NetworkStateThread. Binding clients receive a DownloadServiceImpl binder that wraps
 * this service.
 */
package com.torravik.movie.all.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.db.DownloadDatabaseHelper;
import com.torravik.movie.all.util.NetworkUtil;
import com.torravik.movie.all.util.PreferenceUtil;

import java.sql.SQLException;
import java.util.List;

public class DownloadService extends Service {
	public static String CONNECTIVITY_CHANGED_ACTION = "com.torravik.movie.all.download.connectivity.changed";
	public static String USER_CHANGED_ACTION = "com.torravik.movie.all.DownloadService.user.changed";
	public static String REFRESH_SETTING_ACTION = "com.torravik.movie.all.DownloadService.refresh_setting";
	DownloadManager taskManager = null;
	private DownloadTaskDao taskDao = null;
	private final IBinder binder = new DownloadServiceImpl(
			this);

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		taskDao = DownloadTaskDao.getInstance();
		taskManager = DownloadManager.getInstance();
		resumeDownloads();
	}

	/**
	 * Skips everything when offline or when no user id is stored. Pending, running and waiting
	 * tasks are resumed, while paused, canceled, finished and error tasks are left alone. On wifi
	 * every such task resumes; on another connection only tasks allowing all network types do.
	 */
	final void resumeDownloads() {
		if (NetworkUtil.isNetworkConnected(getApplicationContext())) {
			if (TextUtils.isEmpty(PreferenceUtil.getUserId(this))) {
				return;
			}
			List<DownloadTask> tasks = DownloadTaskDao
					.queryUserTasks(PreferenceUtil.getUserId(this));
			if (tasks != null && !tasks.isEmpty()) {
				// Read once before the loop, so every task is judged against the same connection
				// state.
				boolean isWifiConnected = NetworkUtil.isWifiConnected(this);
				for (DownloadTask task : tasks) {
					if (task.getStatus() == DownloadTask.STATUS_PENDDING
							|| task.getStatus() == DownloadTask.STATUS_RUNNING
							|| task.getStatus() == DownloadTask.STATUS_WAITING_FOR_WIFI
							|| task.getStatus() == DownloadTask.STATUS_WAITING_FOR_NETWORK) {
						if (isWifiConnected) {
							taskManager.resumeDownload(task);
						} else {
							if (task.getAllowNetworkType() == DownloadTask.ALLOW_NETWORK_TYPE_ALL) {
								taskManager.resumeDownload(task);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent != null) {
			if (CONNECTIVITY_CHANGED_ACTION.equals(intent.getAction())) {
				new NetworkStateThread(this).start();
			} else if (USER_CHANGED_ACTION.equals(intent.getAction())) {
				if (taskManager != null) {
					taskManager.close();
				}
				taskManager = DownloadManager.getInstance();
				resumeDownloads();
			} else if (REFRESH_SETTING_ACTION.equals(intent.getAction())) {
				if (taskManager != null) {
					taskManager.close();
				}
                // A true preference lets downloads use any network; false restricts them to wifi.
                boolean allowNetworkType = (Boolean) PreferenceUtil.getPreference(YOUApplication.getInstance().getApplicationContext(),"allowed_network_type", false);
                int allowNetwork = allowNetworkType ? DownloadTask.ALLOW_NETWORK_TYPE_ALL : DownloadTask.ALLOW_NETWORK_TYPE_WIFI;
                try {
                    // The new rule is written to every row in download_task, not only to the
                    // current user's tasks.
                    DownloadTaskDao.getDao().executeRawNoArgs("update download_task set allowNetworkType = "+allowNetwork);
                    // Example: switching to wifi-only turns each task waiting for network into
                    // waiting for wifi. Allowing all networks turns tasks waiting for wifi back
                    // into waiting for network.
                    switch (allowNetwork) {
                        case DownloadTask.ALLOW_NETWORK_TYPE_WIFI:
                            UpdateBuilder<DownloadTask, Integer> updateBuilderWifi = DownloadTaskDao.getDao().updateBuilder();
                            updateBuilderWifi.updateColumnValue("status", DownloadTask.STATUS_WAITING_FOR_WIFI).where().eq("status", DownloadTask.STATUS_WAITING_FOR_NETWORK);
                            updateBuilderWifi.update();
                            break;
                        default:
                            UpdateBuilder<DownloadTask, Integer> updateBuilderWaitForNetwork = DownloadTaskDao.getDao().updateBuilder();
                            updateBuilderWaitForNetwork.updateColumnValue("status", DownloadTask.STATUS_WAITING_FOR_NETWORK).where().eq("status", DownloadTask.STATUS_WAITING_FOR_WIFI);
                            updateBuilderWaitForNetwork.update();
                            break;
                    }
                } catch (SQLException e) {
                    Log.e("DownloadProvider", "", e);
                }
				taskManager = DownloadManager.getInstance();
				resumeDownloads();
			}

		}
		// START_STICKY asks the system to restart the service after it is killed. The restart may
		// deliver a null intent, which the check above tolerates.
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the manager and clears the reference, so it is not used after the service ends.
		taskManager.close();
		taskManager = null;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	@Override
	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}


}
