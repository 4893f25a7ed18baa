/*
 * Tracks the live download threads and applies task state changes for the download service. Each
 * task id maps to a DownloadThread, which is submitted to a shared fixed-size pool. A state change
 * writes a status code on the task, saves it through DownloadTaskDao and broadcasts the TaskId and
 * NotifyType. Within this class a running thread is signalled only through its pauseFlag or
 * cancelFlag. After close, the closed flag turns most writes into no-ops and the singleton is
 * cleared, so the next getInstance builds a fresh manager and pool.
 */
package com.torravik.movie.all.download;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torravik.movie.all.YOUApplication;
import com.torravik.movie.all.config.DisplayConstants;
import com.torravik.movie.all.util.NetworkUtil;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DownloadManager {

    /**
     * Static, so DownloadServiceImpl reaches dao and threadPool without an instance; each new
     * manager overwrites both.
     */
    static DownloadTaskDao dao;
    static ExecutorService threadPool;
    /**
     * Maps a task id to the thread working on it; resumeDownload and DownloadServiceImpl treat a
     * task with an entry as active.
     */
    HashMap<Integer, DownloadThread> tasks;
    Object lock;
    private static DownloadManager instance;
    /**
     * Set only by close; once true, the mark and save methods, broadcastProgress and the status
     * update in resumeDownload skip their work.
     */
    boolean closed;

    private DownloadManager() {
        tasks = new HashMap<Integer, DownloadThread>();
        lock = new Object();
        closed = false;
        dao = DownloadTaskDao.getInstance();
        // Pool size comes from DisplayConstants.downloadThreadCount; tasks beyond that many queue until a
        // worker is free.
        threadPool = Executors.newFixedThreadPool(DisplayConstants.downloadThreadCount);
    }

    public synchronized static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * 暂停正在进行的下载任务.
     * 
     * @param id TaskId
     */
    public final void waitForWifi(Integer id) {
        Log.i("DownloadManager", "waitForWifi :" + id);
        // A thread still in the map gets its pauseFlag set; the task is then reloaded from the
        // database and marked waiting, which also drops its map entry.
        DownloadThread thread = tasks.get(id);
        if (thread != null) {
            thread.pauseFlag = true;
        }
        DownloadTask task = dao.findById(id);
        markWaitingNetwork(task);
    }

    /**
     * 恢复下载.
     * 
     * @param task 任务
     */
    public final void resumeDownload(DownloadTask task) {
        if (task == null) {
            Log.e("DownloadManager", "task在数据库中不存在");
            return;
        }

        Log.i("DownloadManager", "resumeDownload:" + task.getId());
        // 如果线程已存在，则不新建线程
        DownloadThread thread = tasks.get(task.getId());
        if (thread != null) {
            return;
        }

        // A task with allowNetworkType 1 is left alone while a non-Wi-Fi network is connected;
        // with no connection at all this check is skipped and a thread is still created.
        if (task.getAllowNetworkType() == 1
            && NetworkUtil.isNetworkConnected(YOUApplication.getInstance().getApplicationContext())) {
            if (!NetworkUtil.isWifiConnected(YOUApplication.getInstance().getApplicationContext())) {
                return;
            }
        }

        // Status 0 is saved and notify type 6 is sent only while the manager is open; the thread
        // is registered and submitted either way.
        if (!closed) {
            task.setStatus(0);
            dao.updateTask(task);
            broadcastNotify(task, 6);
            Log.i("DownloadManager", "task resumed:" + task.getId());
        }
        DownloadThread downloadThread = new DownloadThread(this, task);
        tasks.put(task.getId(), downloadThread);
        threadPool.submit(downloadThread);
    }

    /**
     * 删除下载文件.
     * 
     * @param task 任务
     */
    final void deleteDownloadFile(DownloadTask task) {
        // An empty or null save path starts no thread; deletion runs asynchronously, so it may
        // still be going on when the caller continues.
        if (!TextUtils.isEmpty(task.getDownloadSavePath())) {
            DeleteFileThread thread = new DeleteFileThread(this, "del_download_file1", task);
            thread.start();
        }
    }

    /**
     * 查找任务.
     * 
     * @param id TaskId
     * @return 任务
     */
    public static DownloadTask findTask(Integer id) {
        return dao.findById(id);
    }

    public final void close() {
        Log.w("DownloadManager", "DownloadManager is closed!");
        // shutdownNow interrupts pool workers and drops queued threads; the cancelFlag set below
        // lets each registered thread notice the close.
        threadPool.shutdownNow();
        synchronized (lock) {
            if (tasks.size() > 0) {
                Set<Integer> keys = tasks.keySet();
                for (Integer id : keys) {
                    DownloadThread thread = tasks.get(id);
                    Log.i("DownloadManager", "设置了关闭下载标志:" + thread.task.getId());
                    thread.cancelFlag = true;
                }
            }
        }
        // Clearing instance makes the next getInstance create a new manager with a new pool and an
        // empty map.
        closed = true;
        instance = null;
    }

    /**
     * 通知.
     * 
     * @param task 任务
     * @param type type
     */
    static void broadcastNotify(DownloadTask task, int type) {
        Intent intent = new Intent("com.torravik.movie.all.download.notify");
        intent.putExtra("TaskId", task.getId());
        intent.putExtra("NotifyType", type);
        YOUApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * 更新状态为准备好的状态.
     * 
     * @param task 任务
     */
    final void markReady(DownloadTask task) {
        if (!closed) {
            task.setStatus(1);
            dao.updateTask(task);
        }
    }

    /**
     * 保存.
     * 
     * @param task 任务
     */
    final void saveTask(DownloadTask task) {
        if (!closed) {
            dao.updateTask(task);
        }
    }

    /**
     * 通知.
     * 
     * @param task 任务
     */
    final void broadcastProgress(DownloadTask task) {
        // Sets status 1 on the object without saving it. It then broadcasts type 11 with sizes and
        // speed; for example, TotalCount 1000 and FinishedCount 250 send TotalSize 1000 and
        // FinishedSize 250.
        if (!closed) {
            task.setStatus(1);
            int id = task.getId();
            int totalSize = task.getTotalCount();
            int downSize = task.getFinishedCount();
            long downLoadSpeed = task.getDownloadSpeed();

            Intent intent = new Intent("com.torravik.movie.all.download.notify");
            intent.putExtra("TaskId", id);
            intent.putExtra("NotifyType", 11);
            intent.putExtra("TotalSize", totalSize);
            intent.putExtra("FinishedSize", downSize);
            intent.putExtra("DownloadSpeed", downLoadSpeed);
            YOUApplication.getInstance().sendBroadcast(intent);
        }
    }

    /**
     * 暂停并发送通知.
     * 
     * @param task 要暂停的任务
     */
    final void markPaused(DownloadTask task) {
        // Writes status 2 and type 3 but leaves the map entry; DownloadServiceImpl removes it
        // before calling this.
        if (!closed) {
            task.setStatus(2);
            dao.updateTask(task);
            broadcastNotify(task, 3);
        }
    }

    /**
     * 通知失败.
     * 
     * @param task 任务
     */
    final void markFailed(DownloadTask task) {
        // Status 6 and type 5; dropping the map entry lets a later resumeDownload start a new
        // thread for the task.
        if (!closed) {
            task.setStatus(6);
            tasks.remove(task.getId());
            dao.updateTask(task);
            broadcastNotify(task, 5);
        }
    }

    /**
     * 更新状态与通知.
     * 
     * @param task 任务
     */
    final void markWaitingNetwork(DownloadTask task) {
        // Status 7 and type 4; like markFailed, it drops the map entry so resumeDownload can
        // restart the task.
        if (!closed) {
            task.setStatus(7);
            tasks.remove(task.getId());
            dao.updateTask(task);
            broadcastNotify(task, 4);
        }

    }

    /**
     * 通知.
     * 
     * @param task 任务
     */
    final void markDeleted(DownloadTask task) {
        // This ignores closed: the row is deleted and type 8 is broadcast even after close, and a
        // SQLException is only logged before the broadcast goes out.
        task.setStatus(3);
        tasks.remove(task.getId());
        try {
            dao.getDao().delete(task);
        } catch (SQLException e) {
            Log.e("DownloadProvider", "", e);
        }
        broadcastNotify(task, 8);
    }
}
