/*
 * Service-side half of the IDownloadService binder. A concrete subclass supplies the four
 * operations, and the constructor registers this object as the local interface under the
 * descriptor string. onTransact reads each incoming Parcel in the same order the proxy wrote it
 * and calls the matching method. asInterface turns an IBinder into an IDownloadService: it returns
 * the registered object itself when one is found, and otherwise wraps the binder in a
 * DownloadServiceProxy.
 */
package com.torravik.movie.all.download;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class DownloadServiceStub extends Binder implements IDownloadService {

    public DownloadServiceStub() {
        // This registration is what lets queryLocalInterface in asInterface find this object, so
        // callers in the same process skip Parcel marshalling.
        this.attachInterface(this, "com.torravik.movie.all.download.IDownloadService");

    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    public static IDownloadService asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        } else {
            // A binder from another process yields no local interface, and its calls go through a
            // DownloadServiceProxy; a null binder gives null.
            IInterface iInterface = binder.queryLocalInterface("com.torravik.movie.all.download.IDownloadService");
            return iInterface != null && iInterface instanceof IDownloadService
                    ? (IDownloadService) iInterface : new DownloadServiceProxy(binder);
        }
    }

    @Override
    public boolean onTransact(int code, Parcel tdata, Parcel reply, int flags) throws RemoteException {
        boolean result;
        // Codes 1 to 4 must match the ones the proxy sends. Each case first rejects a parcel whose
        // header is not this descriptor, then reads its arguments. It finishes by writing an empty
        // exception header, so the proxy's readException returns normally.
        switch (code) {
            case 1:
                tdata.enforceInterface("com.torravik.movie.all.download.IDownloadService");
                DownloadParam param = null;
                // A zero flag means the caller passed null, and addTask then receives null.
                if (tdata.readInt() != 0) {
                    param = DownloadParam.CREATOR.createFromParcel(tdata);
                }

                this.addTask(param);
                reply.writeNoException();
                result = true;
                break;
            case 2:
                tdata.enforceInterface("com.torravik.movie.all.download.IDownloadService");
                int param2 = tdata.readInt();
                this.startTask(param2);
                reply.writeNoException();
                result = true;
                break;
            case 3:
                tdata.enforceInterface("com.torravik.movie.all.download.IDownloadService");
                int param3 = tdata.readInt();
                this.pauseTask(param3);
                reply.writeNoException();
                result = true;
                break;
            case 4:
                tdata.enforceInterface("com.torravik.movie.all.download.IDownloadService");
                int param4 = tdata.readInt();
                this.stopTask(param4);
                reply.writeNoException();
                result = true;
                break;
            // This code is answered with the descriptor string alone and no exception header; any
            // other unknown code goes to Binder's own handling.
            case 1598968902:
                reply.writeString("com.torravik.movie.all.download.IDownloadService");
                result = true;
                break;
            default:
                result = super.onTransact(code, tdata, reply, flags);
        }

        return result;
    }

}
