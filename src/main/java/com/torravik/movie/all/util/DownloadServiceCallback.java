/*
 * Adapts the download service's bind listener to a ServiceAction: when the service is bound, the
 * bound service is handed to the wrapped action.
 */
package com.torravik.movie.all.util;

import com.torravik.movie.all.download.DownloadServiceListener;
import com.torravik.movie.all.download.IDownloadService;

/**
 * 监听下载服务绑定回调
 */
final class DownloadServiceCallback implements DownloadServiceListener {

    final ServiceAction listener;

    DownloadServiceCallback(ServiceAction listener) {
        this.listener = listener;
    }

    @Override
    public final void onBound(IDownloadService mDownloadService) {
        // A null action is allowed, and the bind callback then does nothing.
        if (listener != null) {
            listener.onServiceReady(mDownloadService);
        }
    }

}
