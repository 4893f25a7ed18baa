/*
 * Carries the values needed to create one download task across a Parcel. writeToParcel writes six
 * strings, one long and three ints, and the Parcel constructor reads them back in that same order.
 * The public no-argument constructor, used when building a fresh request, also sets a flag on the
 * application object.
 */
package com.torravik.movie.yod_v3.download;

import android.os.Parcel;
import android.os.Parcelable;

import com.torravik.movie.yod_v3.YodApplication;

/**
 *         Parcelable parameters for creating a download task
 */
public class DownloadParam implements Parcelable {
		public String userId;
		public String movieId;
		public String cnName;
		public String enName;
		public String movieJson;
		public String posterImg;
		public long size;
		public int allowNetworkType;
		public int downType;
		public int movieRate;
		
		/**
		 * Reads must follow the exact order used by writeToParcel; adding or moving a field on
		 * only one side shifts every later value.
		 */
		DownloadParam(Parcel in) {
			userId = in.readString();
			movieId = in.readString();
			cnName = in.readString();
			enName = in.readString();
			movieJson = in.readString();
			posterImg = in.readString();
			size = in.readLong();
			downType = in.readInt();
			movieRate = in.readInt();
			allowNetworkType = in.readInt();
		}
		
		/**
		 * Unlike the Parcel constructor, this one sets YodApplication.hasDownload to true.
		 */
		public DownloadParam() {
			YodApplication.hasDownload = true;
		};

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeString(userId);
			dest.writeString(movieId);
			dest.writeString(cnName);
			dest.writeString(enName);
			dest.writeString(movieJson);
			dest.writeString(posterImg);
			dest.writeLong(size);
			dest.writeInt(downType);
			dest.writeInt(movieRate);
			dest.writeInt(allowNetworkType);
		}
		
		public static final Parcelable.Creator<DownloadParam> CREATOR = new ParamCreator();
}
