/*
 * Holds one favorite line entry with its poster, type, name and a total kept as text. The
 * four-argument constructor sets all four, and the static getSerialversionuid returns the class's
 * fixed id of 1.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class FavoriteLinesvo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String poster;
	public String type;
	public String name;
	public String total;
	public String getTotal() {
		return total;
	}
	public FavoriteLinesvo() {
	}
	public FavoriteLinesvo(String poster, String type, String name,String total) {
		super();
		this.poster = poster;
		this.type = type;
		this.name = name;
		this.total=total;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getPoster() {
		return poster;
	}
	
}
