/*
 * Describes one charge option by id, product id, title and price text.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class ChargesVo implements Serializable {
	private static final long serialVersionUID = 11L;
	public int id;
	public int productid;
	public String title;
	public String price;

	/**
	 * Leaves price null; use the four-argument form when a price is known.
	 */
	public ChargesVo(int id, int productid, String title) {
		this.id = id;
		this.productid = productid;
		this.title = title;
	}

	public ChargesVo() {
	}

	public ChargesVo(int id, int productid, String title, String price) {
		super();
		this.id = id;
		this.productid = productid;
		this.title = title;
		this.price = price;
	}

	@Override
	public String toString() {
		return "ChargesVo [id=" + id + ", productid=" + productid + ", title="
				+ title + ", price=" + price + "]";
	}

}
