/*
 * Serializable product card with four Strings: title, content, event label and id.
 * YoudianProductAdapter passes the id to MovieWeekActivity as the prodChargeId extra.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class YoudianProduct implements Serializable{

	private static final long serialVersionUID = 1L;
public String title;
public String content;
public String event;
public String id;
public YoudianProduct(String title, String content, String event, String id) {
	
	this.title = title;
	this.content = content;
	this.event = event;
	this.id = id;
}
public YoudianProduct() {
}
}
