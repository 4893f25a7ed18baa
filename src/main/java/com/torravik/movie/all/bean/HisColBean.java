/*
 * Groups a collect list and a history list of the same item type with one HisColPageBean for
 * paging.
 */
package com.torravik.movie.all.bean;

import java.util.List;

public class HisColBean {
	public List<HisColMovieInfoBean> collect;
	public List<HisColMovieInfoBean> history;
	public HisColPageBean page;

}
