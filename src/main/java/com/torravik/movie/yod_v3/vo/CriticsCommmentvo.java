/*
 * Carries one critic's comment and is Serializable, with a fixed serialVersionUID of 1.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class CriticsCommmentvo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String content;
	public String name;
	public String organization;
	public String posterUrl;
	public int drawableId;
	public String id;
		/**
		 * Sets five fields; drawableId is not a parameter, so it stays 0 until it is assigned
		 * directly.
		 */
		public CriticsCommmentvo(String id,String content, String name,
			String organization, String posterUrl) {
		super();
		this.id=id;
		this.content = content;
		this.name = name;
		this.organization = organization;
		this.posterUrl = posterUrl;
	}
	public CriticsCommmentvo() {
	}
	
}
