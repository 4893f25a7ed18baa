/*
 * Carries one person's detail page: names, birth data, description, theme, image and movie lists,
 * and an optional error part. The full constructor fills every field except storeStatus, and the
 * empty constructor leaves every field at its Java default. MvdataItem is reused both for the main
 * movie list and inside Error, so one list type serves both results.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

/**
 * 影人详情 VO
 */
public class ArtistDetailVo implements Serializable {
	/**
	 * Not set by either constructor; it stays null until assigned directly.
	 */
	public String storeStatus;

	public int id;
	public String cnname;
	public String enname;
	public String birthtime;
	public String birthaddress;
	public String description;
	public String descUrl;
	public ThemeVo theme;
	public List<WeeklyMvDetailVo.CommonHolistIM> imgdata;
	public List<MvdataItem> mvdata;
	public String personCode;
	public Error error;

	public ArtistDetailVo(int id, String cnname, String enname,
			String birthtime, String birthaddress, String description,
			String descUrl, ThemeVo theme,
			List<WeeklyMvDetailVo.CommonHolistIM> imgdata,
			List<MvdataItem> mvdata, String personCode, Error error) {
		this.id = id;
		this.cnname = cnname;
		this.enname = enname;
		this.birthtime = birthtime;
		this.birthaddress = birthaddress;
		this.description = description;
		this.descUrl = descUrl;
		this.theme = theme;
		this.imgdata = imgdata;
		this.mvdata = mvdata;
		this.personCode = personCode;
		this.error = error;
	}

	/**
	 * Leaves every reference field null and id at 0, for code that fills fields one by one.
	 */
	public ArtistDetailVo() {
	}

	/**
	 * Groups an error code and message with its own movie list, so an error result can still carry
	 * items.
	 */
	public static class Error implements Serializable {
		public String errorCode;
		public String error;
		public List<MvdataItem> list;

		public Error(String errorCode, String error, List<MvdataItem> list) {
			this.errorCode = errorCode;
			this.error = error;
			this.list = list;
		}
	}

	public static class MvdataItem implements Serializable {
		public int mvId;
		public String cnTitle;
		public String posterImg;
		public String cardImg;
		public String mvType;
	}

}
