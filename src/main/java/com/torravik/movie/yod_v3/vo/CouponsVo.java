/*
 * Holds one coupon, with all five fields set once by the constructor; toString prints all of them
 * for logging.
 */
package com.torravik.movie.yod_v3.vo;

public class CouponsVo {
	public int id;
	public String uuid;
	public int couponType;
	/**
	 * price is a double, so an amount such as 0.1 is stored as the nearest binary value.
	 */
	public double price;
	public String validTime;
	public CouponsVo(int id, String uuid, int couponType, double price,
			String validTime) {
		super();
		this.id = id;
		this.uuid = uuid;
		this.couponType = couponType;
		this.price = price;
		this.validTime = validTime;
	}
	@Override
	public String toString() {
		return "CouponsVo [id=" + id + ", uuid=" + uuid + ", couponType="
				+ couponType + ", price=" + price + ", validTime=" + validTime
				+ "]";
	}

}
