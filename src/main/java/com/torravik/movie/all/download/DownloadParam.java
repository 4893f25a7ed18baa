/*
 * Bundles the details of one requested download so they can be written to a Parcel and rebuilt
 * from it. The Parcel constructor reads the fields back in exactly the order writeToParcel writes
 * them. CREATOR is the factory Android uses to rebuild instances.
 */
package com.torravik.movie.all.download;

import android.os.Parcel;
import android.os.Parcelable;

public class DownloadParam implements Parcelable {
	public String userId;
	public String movieId;
	public String cnName;
	public String enName;
	public String downloadUrl;
	public String m3u8;
	public String listImg;
	public String mvCaptionUrl;
	public int size ;
	public int movieRate ;
	public int allowNetworkType;
	public int videoType;
	public String assertId;


	public DownloadParam() {
	}

	/**
	 * The read order must match writeToParcel field for field. Moving or adding a field on only
	 * one side shifts every later value into the wrong field.
	 */
	DownloadParam(Parcel source) {
		this.userId = source.readString();
		this.movieId = source.readString();
		this.cnName = source.readString();
		this.enName = source.readString();
		this.downloadUrl = source.readString();
		this.m3u8 = source.readString();
		this.listImg = source.readString();
		this.mvCaptionUrl = source.readString();
		this.size = source.readInt();
		this.movieRate = source.readInt();
		this.allowNetworkType = source.readInt();
		this.videoType = source.readInt();
		this.assertId = source.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.userId);
		dest.writeString(this.movieId);
		dest.writeString(this.cnName);
		dest.writeString(this.enName);
		dest.writeString(this.downloadUrl);
		dest.writeString(this.m3u8);
		dest.writeString(this.listImg);
		dest.writeString(this.mvCaptionUrl);
		dest.writeInt(this.size);
		dest.writeInt(this.movieRate);
		dest.writeInt(this.allowNetworkType);
		dest.writeInt(this.videoType);
		dest.writeString(this.assertId);
	}

	public static final Parcelable.Creator<DownloadParam> CREATOR = new DownloadParamCreator();
}
