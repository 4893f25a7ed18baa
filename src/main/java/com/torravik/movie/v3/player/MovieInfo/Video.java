/*
 * Serializable bean holding three strings, one for each quality level (standard, high, super),
 * each with a plain getter and setter and no checks; any value never set stays null.
 */
package com.torravik.movie.v3.player.MovieInfo;

import java.io.Serializable;

public class Video implements Serializable {
	/**
	 * A fixed version id keeps serialized instances readable while the field set is unchanged.
	 */
	private static final long serialVersionUID = 1L;
	private String standardQulity;
	private String highQulity;
	private String superQulity;
	public String getStandardQulity() {
		return standardQulity;
	}
	public void setStandardQulity(String standardQulity) {
		this.standardQulity = standardQulity;
	}
	public String getHighQulity() {
		return highQulity;
	}
	public void setHighQulity(String highQulity) {
		this.highQulity = highQulity;
	}
	public String getSuperQulity() {
		return superQulity;
	}
	public void setSuperQulity(String superQulity) {
		this.superQulity = superQulity;
	}
}
