/*
 * A ServiceAction that, once the download service is ready, queues the prepared download
 * parameters as a task and tells the user with a toast.
 */
package com.torravik.movie.all.util;

import android.content.Context;
import android.os.RemoteException;
import android.util.Log;

import com.torravik.movie.all.R;
import com.torravik.movie.all.download.DownloadParam;
import com.torravik.movie.all.download.IDownloadService;

/**
 * 开始下载
 */
final class DownloadStarter implements ServiceAction {

    final DownloadParam param;

    final Context context;

    DownloadStarter(DownloadParam param, Context context) {
        this.param = param;
        this.context = context;
    }

    @Override
    public final void onServiceReady(IDownloadService downloadService) {
        // The toast is shown only if addTask returns normally; a RemoteException from the service
        // call is logged and the user sees nothing.
        try {
            // 开始下载
            downloadService.addTask(param);
            ToastUtil.showToast(context, R.string.add_to_download);
        } catch (RemoteException e) {
            Log.e("DownloadUtil", "", e);
        }
    }

}
