/*
 * Client side of the IDownloadService binder, used when the service's IBinder is not a local
 * object. Each call writes the interface descriptor and its arguments into a Parcel and sends it
 * with transact under a fixed code: 1 add, 2 start, 3 pause, 4 stop.
 * DownloadServiceStub.onTransact switches on the same codes. The call then reads the reply's
 * exception header, so a failure raised on the service side is rethrown here. Both parcels come
 * from the pool and are recycled in finally, whether or not the call fails.
 */
package com.torravik.movie.all.download;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

final class DownloadServiceProxy implements IDownloadService {
    /**
     * binder（远端服务）
     */
    private IBinder remote;

    DownloadServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public final IBinder asBinder() {
        return remote;
    }


    @Override
    public final void addTask(DownloadParam param) throws RemoteException {
        Parcel processData = Parcel.obtain();
        Parcel returnProcessData = Parcel.obtain();
        try {
            processData.writeInterfaceToken("com.torravik.movie.all.download.IDownloadService");
            // A leading int 1 or 0 tells the stub whether a DownloadParam follows, so a null
            // argument arrives on the other side as null.
            if (param != null) {
                processData.writeInt(1);
                param.writeToParcel(processData, 0);
            } else {
                processData.writeInt(0);
            }
            // Flags 0 makes this a blocking two-way call: the reply parcel is filled before
            // transact returns.
            remote.transact(1, processData, returnProcessData, 0);
            returnProcessData.readException();
        } finally {
            // Recycling hands both parcels back to the pool, so neither may be touched after this
            // point.
            returnProcessData.recycle();
            processData.recycle();
        }
    }

    @Override
    public final void startTask(int taskId) throws RemoteException {
        Parcel processData = Parcel.obtain();
        Parcel returnProcessData = Parcel.obtain();
        try {
            processData.writeInterfaceToken("com.torravik.movie.all.download.IDownloadService");
            // The task id is the whole payload; the stub reads it back with a single readInt after
            // checking the descriptor.
            processData.writeInt(taskId);
            remote.transact(2, processData, returnProcessData, 0);
            returnProcessData.readException();
        } finally {
            returnProcessData.recycle();
            processData.recycle();
        }
        
    }

    @Override
    public final void pauseTask(int taskId) throws RemoteException {
        Parcel processData = Parcel.obtain();
        Parcel returnProcessData = Parcel.obtain();
        try {
            processData.writeInterfaceToken("com.torravik.movie.all.download.IDownloadService");
            processData.writeInt(taskId);
            remote.transact(3, processData, returnProcessData, 0);
            returnProcessData.readException();
        } finally {
            returnProcessData.recycle();
            processData.recycle();
        }
    }

    @Override
    public final void stopTask(int taskId) throws RemoteException {
        Parcel processData = Parcel.obtain();
        Parcel returnProcessData = Parcel.obtain();
        try {
            processData.writeInterfaceToken("com.torravik.movie.all.download.IDownloadService");
            processData.writeInt(taskId);
            remote.transact(4, processData, returnProcessData, 0);
            returnProcessData.readException();
        } finally {
            returnProcessData.recycle();
            processData.recycle();
        }
    }
}
