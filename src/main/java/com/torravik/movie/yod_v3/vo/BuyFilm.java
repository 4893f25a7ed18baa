/*
 * Records one purchased film: ids, titles, price, purchase date, viewing scale, validity, image
 * and status. Values such as price and dates are kept as strings exactly as given.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class BuyFilm implements Serializable {

	private static final long serialVersionUID = 1L;
	public String fileID;
	public String cnTitleName;
	public String enTitleName;
	public String price;
	public String dateBuy;
	public String seeScale;
	public String validity;
	public int drawableID;
	public String imageUrl;
	public String status;

	/**
	 * Leaves drawableID at 0, so a film built here is shown through imageUrl only.
	 */
	public BuyFilm(String fileID, String cnTitleName, String enTitleName,
			String price, String dateBuy, String seeScale, String validity,
			String imageUrl, String status) {
		this.fileID = fileID;
		this.cnTitleName = cnTitleName;
		this.enTitleName = enTitleName;
		this.price = price;
		this.dateBuy = dateBuy;
		this.seeScale = seeScale;
		this.validity = validity;
		this.imageUrl = imageUrl;
		this.status = status;
	}

	/**
	 * Leaves every field unset for code that fills them one by one.
	 */
	public BuyFilm() {
	}

}
