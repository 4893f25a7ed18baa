/*
 * Holds one favorite actor, with a getter for each field. The five-argument constructor takes
 * photo before actorId, unlike the field order, and leaves enName null until it is assigned
 * directly.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class FavoriteActorsvo implements Serializable{
	
	private static final long serialVersionUID = 1L;
	public String profession;
	public String cnName;
	public String actorId;
	public String photo;
	/**
	 * total is text, so a count read through getTotal must be parsed.
	 */
	public String total;
	public String enName;
	public String getTotal() {
		return total;
	}
	public FavoriteActorsvo() {
	}
	public FavoriteActorsvo(String profession, String cnName,
			String photo, String actorId, String total) {
		super();
		this.profession = profession;
		this.cnName = cnName;
		this.photo = photo;
		this.actorId = actorId;
		this.total = total;
	}
	public String getProfession() {
		return profession;
	}
	public String getCnName() {
		return cnName;
	}
	public String getPhoto() {
		return photo;
	}
	public String getEnName() {
		return enName;
	}
	public String getActorId() {
		return actorId;
	}
	
}
