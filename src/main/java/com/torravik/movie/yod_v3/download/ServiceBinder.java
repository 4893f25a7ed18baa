/*
 * Local Binder that forwards screen requests straight to the DownloadService it was created with:
 * addTask to addTask, pause to pauseTask, resume to startTask, delete to cancelTask.
 * DownloadServiceHelper keeps it only after an instanceof check, so callers hold this object
 * itself.
 */
package com.torravik.movie.yod_v3.download;

import android.os.Binder;
import android.os.RemoteException;

/**
 * DownloadService 的本地 Binder：界面经 DownloadServiceHelper.service 加入、暂停、继续、删除下载任务。
 */
public class ServiceBinder extends Binder {

	private final DownloadService service;

	ServiceBinder(DownloadService service) {
		this.service = service;
	}

	public void addTask(DownloadParam param) {
		service.addTask(param);
	}

	public void pause(int taskId) throws RemoteException {
		service.pauseTask(taskId);
	}

	public void resume(int taskId) throws RemoteException {
		service.startTask(taskId);
	}

	public void delete(int taskId) throws RemoteException {
		service.cancelTask(taskId);
	}
}
