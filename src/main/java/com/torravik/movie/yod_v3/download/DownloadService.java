/*
 * Android service that holds the download managers and turns start intents and its public task
 * methods into operations on the DownloadManager kept in taskManager. On creation, and again after
 * a user change or a settings refresh, it loads the current user's stored tasks from
 * DownloadManager2 and resumes those that were active or waiting for a network, honouring each
 * task's network rule. Start intents are told apart by one of three action strings.
 */
package com.torravik.movie.yod_v3.download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.torravik.movie.yod_v3.YodApplication;
import com.torravik.movie.yod_v3.util.ScreenUtil;
import com.torravik.movie.yod_v3.util.UserUtil;

import java.util.List;

/**
 *         Bound service to handle download tasks
 */
public class DownloadService extends Service{

	public static String connectivityChangedAction = "com.torravik.movie.yod_v3.DownloadService.connectivity.changed";
	public static String userChangedAction = "com.torravik.movie.yod_v3.DownloadService.user.changed";
	public static String refreshSettingAction = "com.torravik.movie.yod_v3.DownloadService.refresh_setting";
	
	DownloadManager taskManager = null;
	private DownloadManager2 taskStore = null;
	private final IBinder binder = new ServiceBinder(this); 
	@Override
	public IBinder onBind(Intent intent) {
		
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		taskStore = DownloadManager2.getInstance();
		taskManager = DownloadManager.getInstance();
		resumePendingTasks();
	}
	
	final void resumePendingTasks(){
		// Nothing is resumed unless a network is available and a non-empty user id is known; in
		// that case the stored tasks keep their status.
		if (ScreenUtil.isNetworkAvailable(this.getApplicationContext()) && !TextUtils.isEmpty(UserUtil.getUserId(this))) {
			List<DownloadTask> taskList = DownloadManager2.getTasks(UserUtil.getUserId(this));
			
			if (taskList!=null && !taskList.isEmpty()) {
				// Wi-Fi state is read once and reused for every task in the loop.
				boolean isWifi = ScreenUtil.isWifi(this);

				for (DownloadTask task : taskList) {
					// Only pending, running and the two waiting statuses are resumed; paused,
					// canceled, finished and error tasks are skipped.
					if (task.getStatus()==DownloadTask.STATUS_RUNNING || task.getStatus()==DownloadTask.STATUS_PENDDING
							|| task.getStatus()==DownloadTask.STATUS_WAITING_FOR_WIFI || task.getStatus()==DownloadTask.STATUS_WAITING_FOR_NETWORK) {
						if (isWifi) {
							taskManager.resumeTask(task);
						} else {
							// Off Wi-Fi only tasks marked ALLOW_NETWORK_TYPE_ALL resume; a
							// Wi-Fi-only task is left untouched.
							if (task.getAllowNetworkType() == DownloadTask.ALLOW_NETWORK_TYPE_ALL) {
								taskManager.resumeTask(task);
							}
						}
					}
				}
			}
		}
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// The system can pass a null intent when it recreates a sticky service; then no action
		// runs.
		if (intent != null) {
			if (connectivityChangedAction.equals(intent.getAction())) {
				ConnectivityCheckThread ct = new ConnectivityCheckThread(this);
				ct.start();
			} else if (userChangedAction.equals(intent.getAction())) {
				// The current manager is shut down before getInstance is called again and pending
				// tasks are resumed for the user now stored.
				if (taskManager !=null)
					taskManager.shutdown();
				taskManager = DownloadManager.getInstance();
				resumePendingTasks();
			} else if (refreshSettingAction.equals(intent.getAction())) {
				if (taskManager != null)
					taskManager.shutdown();
				UserUtil.reloadSettings();
				// The allow_gprs_download setting defaults to false; true maps to
				// ALLOW_NETWORK_TYPE_ALL and false to ALLOW_NETWORK_TYPE_WIFI.
				boolean isAllow = (Boolean) UserUtil.getSetting(YodApplication.getInstance().getApplicationContext(), "allow_gprs_download", false);
				DownloadManager2.setAllowNetworkType(isAllow?DownloadTask.ALLOW_NETWORK_TYPE_ALL:DownloadTask.ALLOW_NETWORK_TYPE_WIFI);
				taskManager = DownloadManager.getInstance();
				resumePendingTasks();
			}
		}

		// START_STICKY asks the system to recreate the service after it is killed.
		return START_STICKY;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Relies on taskManager being set, which onCreate and each restart branch ensure.
		taskManager.shutdown();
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

	/**
	 * Copies every field of the parameter into a new entity, with size going to movieSize; the id
	 * stays unset because the entity declares it as generated.
	 */
	public final void addTask(DownloadParam param){
		DownloadTask task = new DownloadTask();
		task.setUserId(param.userId);
		task.setMovieId(param.movieId);
		task.setCnName(param.cnName);
		task.setEnName(param.enName);
		task.setMovieSize(param.size);
		task.setMovieJson(param.movieJson);
		task.setPosterImg(param.posterImg);
		task.setDownType(param.downType);
		task.setMovieRate(param.movieRate);
		task.setAllowNetworkType(param.allowNetworkType);
		taskManager.addTask(task);
	}
	
	public final void startTask(int taskId){
		taskManager.startTask(Integer.valueOf(taskId));
	}
	
	public final void pauseTask(int taskId){
		taskManager.pauseTask(Integer.valueOf(taskId));
	}
	
	public final void cancelTask(int taskId){
		taskManager.cancelTask(Integer.valueOf(taskId));
	}
}
