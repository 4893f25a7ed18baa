/*
 * Holds an address split into city, area and a detail line, plus a contact name and phone, all as
 * public strings set together by the one constructor; it is Serializable, so a whole address can
 * be stored or passed on as one value.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class AcceptAddrVo implements Serializable {

	
	private static final long serialVersionUID = 1L;
	public String city;
	public String area;
	public String addr;
	public String name;
	public String phone;

	public AcceptAddrVo(String city, String area, String addr, String name,
			String phone) {
		this.city = city;
		this.area = area;
		this.addr = addr;
		this.name = name;
		this.phone = phone;
	}

	@Override
	public String toString() {
		return "AcceptAddrVo [city=" + city + ", area=" + area + ", addr="
				+ addr + ", name=" + name + ", phone=" + phone + "]";
	}

}
