/*
 * Theme colors and images for the UI that can be passed between Android components as a Parcelable
 * and are also Serializable. writeToParcel writes the five strings in a fixed order, and CREATOR
 * rebuilds an instance through the Parcel constructor, which reads them back in that same order.
 */
package com.torravik.movie.yod_v3.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 主题实体类
 */
public class ThemeVo implements Parcelable, Serializable {
	
	public String mainColor;
	public String titleColor;
	public String subtitleColor;
	public String backgroundImage;
	public String startClassicLinesImage;// 启动界面上配置的精彩对白图片

	public ThemeVo() {
		super();
	}
	
	/**
	 * 不含启动图片的构造方法
	 */
	public ThemeVo(String mainColor, String titleColor, String subtitleColor,
			String backgroundImage) {
		super();
		this.mainColor = mainColor;
		this.titleColor = titleColor;
		this.subtitleColor = subtitleColor;
		this.backgroundImage = backgroundImage;
	}

	@Override
	public String toString() {
		return "Themevo [mainColor=" + mainColor + ", titleColor=" + titleColor
				+ ", subtitleColor=" + subtitleColor + ", backgroundImage="
				+ backgroundImage + "]";
	}

	/**
	 * Required by Parcelable: createFromParcel delegates to ThemeVo(Parcel), and newArray only
	 * allocates an array of nulls of the given size.
	 */
	public static final Parcelable.Creator<ThemeVo> CREATOR = new Parcelable.Creator<ThemeVo>() {
		public final ThemeVo createFromParcel(Parcel in) {
			return new ThemeVo(in);
		}

		public final ThemeVo[] newArray(int size) {
			return new ThemeVo[size];
		}
	};

	@Override
	public int describeContents() {
		// No file descriptors are written, so the content flags are 0.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The write order must match the read order in ThemeVo(Parcel). All five are strings, so a
		// swap moves values between fields without any error.
		out.writeString(backgroundImage);
		out.writeString(mainColor);
		out.writeString(subtitleColor);
		out.writeString(titleColor);
		out.writeString(startClassicLinesImage);
	}

	
	/**
	 * Unlike the four-string constructor, this one also restores startClassicLinesImage.
	 */
	public ThemeVo(Parcel in) {
		backgroundImage = in.readString();
		mainColor = in.readString();
		subtitleColor = in.readString();
		titleColor = in.readString();
		startClassicLinesImage = in.readString();
	}

}
