/*
 * Binds to the download service and hands its interface to a listener. When the connection is
 * made, the binder is converted through DownloadServiceStub.asInterface and passed to onBound. The
 * connection is then unbound right away, so the listener gets one callback per bind. The service
 * field is cleared on disconnect.
 */
package com.torravik.movie.all.download;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * 服务端连接.
 */
public final class DownloadServiceConnection implements ServiceConnection {

    Context context;
    DownloadServiceListener listener;
    IDownloadService service = null;

    public DownloadServiceConnection(Context context, DownloadServiceListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        this.service = DownloadServiceStub.asInterface(service);
        listener.onBound(this.service);
        this.context.unbindService(this);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.service = null;
    }
}
