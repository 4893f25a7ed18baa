/*
 * Holds one comment line of a focused movie, with all fields as text.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class FocusCommentItemAvo implements Serializable{
	private static final long serialVersionUID = 1L;

	public String id;
	public String mvpoint;
	public String praiseCount;
	/**
	 * The field Content is capitalized. The constructor assigns it without this., which works
	 * because the parameter is the lower-case content.
	 */
	public String Content;
	public String cnTitle;
	public String mvId;
	//用于判断是否跳转到点评页面
	public String type;
	
	
	public FocusCommentItemAvo(String id, String mvpoint, String praiseCount,
			String content, String cnTitle , String mvId,String type) {
		super();
		this.id = id;
		this.mvpoint = mvpoint;
		this.praiseCount = praiseCount;
		Content = content;
		this.cnTitle=cnTitle;
		this.mvId=mvId;
		this.type=type;
	}
	public FocusCommentItemAvo() {
		
	}

}
