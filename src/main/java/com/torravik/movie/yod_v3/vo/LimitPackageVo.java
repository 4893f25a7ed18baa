/*
 * A serializable package offer with titles, a description, a movie count, charge options and
 * movies. toString shows at most the first ten entries of each list and prints null for a missing
 * list.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class LimitPackageVo implements Serializable{
	private static final long serialVersionUID = 9L;
	public String title;
	public String subtitle;
	public String description;
	public int mvnums;
	public List<ChargesVo> chargesList;
	public List<MvStoreVo.MovieVo> moviesList;
	
	@Override
	public String toString() {
		return "LimitPackageVo [title=" + title + ", subtitle=" + subtitle
				+ ", description=" + description + ", mvnums=" + mvnums
				+ ", chargesList="
				+ (chargesList!=null ? chargesList.subList(0, Math.min(chargesList.size(), 10)) : null) + ", moviesList=" + (moviesList!=null ? moviesList.subList(0, Math.min(moviesList.size(), 10)) : null) + "]";
	}
}
