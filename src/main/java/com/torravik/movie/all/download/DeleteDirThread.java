/*
 * Deletes the owning DownloadThread's task save path through FileUtil.delete2 on a thread of its
 * own, so the caller does not wait for it.
 */
package com.torravik.movie.all.download;

import com.torravik.movie.all.util.FileUtil;

/**
 * 删除文件夹的线程类.
 */
final class DeleteDirThread extends Thread {


    final DownloadThread owner;

    DeleteDirThread(DownloadThread owner) {
        this.owner = owner;
    }
/**
 * 删除后台线程。
 */
    @Override
    public final void run() {
        FileUtil.delete2(owner.task.getDownloadSavePath());
    }
}
