/*
 * Rebuilds DownloadParam from a Parcel through its Parcel constructor and makes typed arrays, as
 * Parcelable.Creator requires.
 */
package com.torravik.movie.yod_v3.download;

import android.os.Parcel;
import android.os.Parcelable;

/** DownloadParam 的 Parcelable.Creator */
class ParamCreator implements Parcelable.Creator<DownloadParam> {

	@Override
	public DownloadParam createFromParcel(Parcel in) {
		return new DownloadParam(in);
	}

	@Override
	public DownloadParam[] newArray(int size) {
		return new DownloadParam[size];
	}
}
