/*
 * Groups comments under a title, keeping the item list and a total as text. The constructor stores
 * its title parameter in cnTitle, and getTitle reads that field back, so title and cnTitle name
 * the same value.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;
import java.util.List;

public class FocusCommentvo implements Serializable{
	private static final long serialVersionUID = 1L;
	public String cnTitle;//评论的标题
	public List<FocusCommentItemAvo> commentItemAvos;
	public String total;
	
	public String getTotal() {
		return total;
	}
	@Override
	public String toString() {
		// Leaves total out of the printed text.
		return "FocusCommentvo [title=" + cnTitle + ", commentItemAvos="
				+ commentItemAvos + "]";
	}
	public FocusCommentvo(String title,
			List<FocusCommentItemAvo> commentItemAvos,String total) {
		super();
		this.cnTitle = title;
		this.commentItemAvos = commentItemAvos;
		this.total=total;
	}
	public FocusCommentvo() {
		
	}
	public String getTitle() {
		return cnTitle;
	};
	public List<FocusCommentItemAvo> getCommentItemAvos() {
		return commentItemAvos;
	};
}
