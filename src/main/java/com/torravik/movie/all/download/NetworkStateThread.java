/*
 * Adjusts the manager's active tasks after a network change. On Wi-Fi it asks the service to
 * resume downloads. On another network it first sends tasks with allowNetworkType 1 to waiting,
 * then resumes. With no network every registered task leaves the map; type-1 tasks go to waiting
 * and the rest are marked failed.
 */
package com.torravik.movie.all.download;

import android.util.Log;

import com.torravik.movie.all.util.NetworkUtil;

import java.util.Iterator;
import java.util.Set;

final class NetworkStateThread extends Thread {

    final DownloadService service;

    NetworkStateThread(DownloadService service) {
        super();
        this.service = service;
    }

    @Override
    public final void run() {
        // Runs holding the DownloadService class lock go one at a time, so two network changes do
        // not interleave their map changes.
        synchronized (DownloadService.class) {
            if (NetworkUtil.isNetworkConnected(service.getApplicationContext())) {
                if (NetworkUtil.isWifiConnected(service.getApplicationContext())) {
                    service.resumeDownloads();
                } else {
                    // 非 WiFi 网络下, 仅允许 WiFi 下载的任务转为等待
                    DownloadManager manager = service.taskManager;
                    synchronized (manager.lock) {
                        if (manager.tasks.size() > 0) {
                            Set<Integer> keys = manager.tasks.keySet();
                            Iterator<Integer> iterator = keys.iterator();
                            while (iterator.hasNext()) {
                                Integer id = iterator.next();
                                DownloadTask t = DownloadManager.findTask(id);
                                if (t.getAllowNetworkType() == 1) {
                                    // Removing through the iterator keeps the loop valid; removing
                                    // straight from the map while iterating its key set would
                                    // throw ConcurrentModificationException.
                                    iterator.remove();
                                    manager.waitForWifi(id);
                                }
                            }
                        }
                    }
                    service.resumeDownloads();
                }
            } else {
                DownloadManager manager = service.taskManager;
                synchronized (manager.lock) {
                    if (manager.tasks.size() > 0) {
                        Set<Integer> keys = manager.tasks.keySet();
                        Iterator<Integer> iterator = keys.iterator();
                        while (iterator.hasNext()) {
                            Integer id = iterator.next();
                            DownloadTask task = DownloadManager.findTask(id);
                            // The thread is looked up while its entry is still there.
                            DownloadThread thread = manager.tasks.get(id);
                            // Every entry is removed whatever its type, so the map is empty after
                            // the loop.
                            iterator.remove();

                            if (task.getAllowNetworkType() == 1) {
                                manager.waitForWifi(id);
                            } else {
                                Log.i("DownloadManager", "waitForNetWork :" + id);
                                if (thread != null) {
                                    thread.pauseFlag = true;
                                }
                                // Tasks not limited to Wi-Fi get pauseFlag and are saved with
                                // status 6 and notify type 5.
                                manager.markFailed(DownloadManager.findTask(id));
                            }
                        }
                    }
                }
            }
        }
    }
}
