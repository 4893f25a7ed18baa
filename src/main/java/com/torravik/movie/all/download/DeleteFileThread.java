/*
 * Deletes one download task's saved file on its own named thread, passing the task's save path to
 * FileUtil.delete2 so the caller does not wait on file I/O.
 */
package com.torravik.movie.all.download;

import com.torravik.movie.all.util.FileUtil;

/**
 * 删除文件线程.
 */
final class DeleteFileThread extends Thread {

    final DownloadManager manager;
    final DownloadTask task;

    DeleteFileThread(DownloadManager manager, String name, DownloadTask task) {
        super(name);
        this.manager = manager;
        this.task = task;
    }

    @Override
    public final void run() {
        FileUtil.delete2(task.getDownloadSavePath());
    }
}
