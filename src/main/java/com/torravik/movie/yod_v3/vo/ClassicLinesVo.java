/*
 * Represents one classic movie line with its Chinese and English text, clip times, video address,
 * save status and theme. It acts as a list display item, naming the view provider class that
 * renders it, and as a Parcelable so it can be passed between Android components. writeToParcel
 * and the Parcel constructor must read and write the same fields in the same order, and CREATOR is
 * what Android uses to rebuild it.
 */
package com.torravik.movie.yod_v3.vo;

import android.os.Parcel;
import android.os.Parcelable;

import com.torravik.movie.yod_v3.display.DisplayItem;
import com.torravik.movie.yod_v3.display.ViewProvider;
import com.torravik.movie.yod_v3.provider.ClassicLinesViewProvider;

public class ClassicLinesVo implements Parcelable, DisplayItem {

	public ThemeVo theme;
	public String cnLine;
	public String cnTitle;
	public String date;
	public String enLine;
	public String enTitle;
	public int endtime;
	public int id;
	public int mvId;
	public int mvLinesId;
	public int starttime;
	public String videoUrl;
	public int storeStatus;
	public String packageId;
	public String mvOnLineStatus ;

	public ClassicLinesVo() {
		super();
	}

	@Override
	public String toString() {
		return "ClassicLinesVo [theme=" + theme + ", cnLine=" + cnLine
				+ ", cnTitle=" + cnTitle + ", date=" + date + ", enLine="
				+ enLine + ", enTitle=" + enTitle + ", endtime=" + endtime
				+ ", id=" + id + ", mvId=" + mvId + ", mvLinesId=" + mvLinesId
				+ ", starttime=" + starttime + ", storeStatus=" + storeStatus
				+ ", videoUrl=" + videoUrl + ", packageId=" + packageId + "]";
	}

	/**
	 * The display layer picks the view type from this class rather than from an instance.
	 */
	@Override
	public Class<? extends ViewProvider> getViewProviderClass() {
		return ClassicLinesViewProvider.class;
	}

	/**
	 * Returns 0 because no file descriptors are written.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Field order here is the wire format: theme first, then strings and ints mixed, with
	 * mvLinesId after storeStatus rather than in declaration order. Any added field must go in the
	 * same place here and in the Parcel constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Writes the nested ThemeVo as its own Parcelable, so theme must itself implement
		// Parcelable.
		dest.writeParcelable(theme, 1);
		dest.writeString(cnLine);
		dest.writeString(cnTitle);
		dest.writeString(date);
		dest.writeString(enLine);
		dest.writeString(enTitle);
		dest.writeInt(endtime);
		dest.writeInt(id);
		dest.writeInt(mvId);
		dest.writeInt(starttime);
		dest.writeString(videoUrl);
		dest.writeInt(storeStatus);
		dest.writeInt(mvLinesId);
		dest.writeString(packageId);
		dest.writeString(mvOnLineStatus);

	}

	/**
	 * Reads fields in exactly the order writeToParcel writes them; a mismatch would shift every
	 * later value into the wrong field.
	 */
	public ClassicLinesVo(Parcel in) {
		// Passes ThemeVo's class loader so the nested Parcelable can be found when unparceling.
		theme = (ThemeVo) in.readParcelable(ThemeVo.class.getClassLoader());
		cnLine = in.readString();
		cnTitle = in.readString();
		date = in.readString();
		enLine = in.readString();
		enTitle = in.readString();
		endtime = in.readInt();
		id = in.readInt();
		mvId = in.readInt();
		starttime = in.readInt();
		videoUrl = in.readString();
		storeStatus = in.readInt();
		mvLinesId = in.readInt();
		packageId = in.readString();
		// Read last because it is written last.
		mvOnLineStatus = in.readString(); 

	}

	/**
	 * Static field Android looks up by name to create instances and arrays from a Parcel.
	 */
	public static final Parcelable.Creator<ClassicLinesVo> CREATOR = new Parcelable.Creator<ClassicLinesVo>() {
		@Override
		public ClassicLinesVo createFromParcel(Parcel in) {
			return new ClassicLinesVo(in);
		}

		@Override
		public ClassicLinesVo[] newArray(int size) {
			return new ClassicLinesVo[size];
		}
	};

}
