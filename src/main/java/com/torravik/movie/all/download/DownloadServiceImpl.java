/*
 * Carries out the service's binder calls using the service's DownloadManager and the task table.
 * Adding builds a task from a DownloadParam, saves it, registers a thread and submits it to the
 * manager's pool. The id-based calls look up the map entry and the database row, then act on the
 * task: startTask pauses it, pauseTask resumes it and stopTask deletes it. The service is held
 * through a weak reference and read again on each call.
 */
package com.torravik.movie.all.download;

import android.util.Log;

import java.lang.ref.WeakReference;
import java.sql.SQLException;

final class DownloadServiceImpl extends DownloadServiceStub {

    WeakReference<DownloadService> serviceRef;

    DownloadServiceImpl(DownloadService service) {
        serviceRef = new WeakReference<DownloadService>(service);
    }

    /**
     * 添加下载任务.
     * 
     * @param args DownloadParam
     */
    @Override
    public final void addTask(DownloadParam args) {
        DownloadService service = serviceRef.get();
        DownloadTask task = new DownloadTask();
        task.setUserId(args.userId);
        task.setMovieId(args.movieId);
        task.setCnName(args.cnName);
        task.setEnName(args.enName);
        task.setMovieSize(args.size);
        task.setMovieRate(args.movieRate);
        task.setDownloadUrl(args.downloadUrl);
        task.setM3u8(args.m3u8);
        task.setListImg(args.listImg);
        task.setSubtitleUrl(args.mvCaptionUrl);
        task.setAllowNetworkType(args.allowNetworkType);
        task.setVideoType(args.videoType);
        task.setAssertId(args.assertId);

        // A task whose id is already in the manager's map is not added again; when the id is null
        // this check is skipped.
        synchronized (service.taskManager.lock) {
            if (task.getId() != null && service.taskManager.tasks.containsKey(task.getId())) {
                return;
            }
        }

        // 默认为等待状态
        task.setStatus(0);

        // An existing row with the same id is updated, otherwise a new row is created; a create
        // failure is only logged and the thread is still started.
        DownloadTask t = task.getId() != null ? DownloadTaskDao.findById(task.getId()) : null;
        if (t == null) {
            try {
                DownloadTaskDao.getDao().create(task);
            } catch (SQLException e) {
                Log.e("DownloadProvider", "", e);
                e.printStackTrace();
            }
        } else {
            DownloadTaskDao.updateTask(task);
        }

        DownloadThread thread = new DownloadThread(service.taskManager, task);
        synchronized (service.taskManager.lock) {
            // The map key is read after the save, and the thread is registered before it is
            // submitted, so id lookups see it as active.
            service.taskManager.tasks.put(task.getId(), thread);
        }
        DownloadManager.threadPool.submit(thread);

        // Notify type 1 goes out right after submission, whether or not the thread has begun
        // running.
        DownloadManager.broadcastNotify(task, 1);
    }

    /**
     * 暂停下载任务.
     * 
     * @param id TaskId
     */
    @Override
    public final void startTask(int id) {
        DownloadService service = serviceRef.get();
        DownloadManager manager = service.taskManager;
        Log.i("DownloadManager", "pause task:" + id);
        DownloadThread thread = null;
        synchronized (manager.lock) {
            thread = manager.tasks.get(id);
        }
        // A registered thread gets pauseFlag and loses its map entry; the stored task is then
        // marked status 2 with type 3 even when no thread was found.
        if (thread != null) {
            Log.i("DownloadManager", "pauseDownload :" + id);
            thread.pauseFlag = true;
            synchronized (manager.lock) {
                manager.tasks.remove(id);
            }
        }
        manager.markPaused(DownloadManager.findTask(id));
    }

    /**
     * 恢复未在进行的下载任务.
     * 
     * @param id TaskId
     */
    @Override
    public final void pauseTask(int id) {
        DownloadService service = serviceRef.get();
        DownloadManager m = service.taskManager;
        Log.i("DownloadManager", "resumeDownload2:" + id);
        DownloadThread thread = null;
        synchronized (m.lock) {
            thread = m.tasks.get(id);
        }
        // A registered thread means nothing is done; otherwise the stored task goes to
        // resumeDownload, which logs and returns on a missing row.
        if (thread != null) {
            return;
        }
        m.resumeDownload(DownloadManager.findTask(id));
    }

    /**
     * 删除任务.
     * 
     * @param id TaskId
     */
    @Override
    public final void stopTask(int id) {
        DownloadService service = serviceRef.get();
        DownloadManager m = service.taskManager;
        Log.i("DownloadManager", "del task: " + id);
        Log.i("DownloadManager", "thread keys: " + m.tasks.keySet().toString());
        DownloadThread thread = m.tasks.get(id);
        DownloadTask task = DownloadManager.findTask(id);
        // A missing row ends the call without touching any thread.
        if (task == null) {
            Log.e("DownloadManager", "no task in db:" + id);
            return;
        }

        if (thread != null) {
            Log.i("DownloadManager", "task in thread list:" + id);
        } else {
            Log.i("DownloadManager", "task not in thread list:" + id);
            // With no registered thread, the file deletion and row removal happen here directly.
            m.deleteDownloadFile(task);
            m.markDeleted(task);
            return;
        }
        Log.i("DownloadManager", "设置了取消下载标志:" + thread.task.getId());
        thread.stopFlag = true;
        // Only a registered thread that is not running has its file deletion started here; for a
        // running thread only stopFlag is set.
        if (!thread.running) {
            Log.i("DownloadManager", "task in thread list,not running:" + id);
            m.deleteDownloadFile(task);
        }
        m.tasks.remove(id);
        m.markDeleted(task);
    }
}
