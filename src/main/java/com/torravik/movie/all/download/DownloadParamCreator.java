/*
 * Rebuilds DownloadParam objects from a Parcel through DownloadParam's Parcel constructor and
 * allocates DownloadParam arrays of the requested size.
 */
package com.torravik.movie.all.download;

import android.os.Parcel;
import android.os.Parcelable;

final class DownloadParamCreator implements Parcelable.Creator {
    @Override
    public final DownloadParam createFromParcel(Parcel source) {
        return new DownloadParam(source);
    }

    @Override
    public final DownloadParam[] newArray(int size) {
        return new DownloadParam[size];
    }

}
