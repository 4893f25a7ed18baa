/*
 * Holds one search clause of type, content and content id, all Strings, with getters for type and
 * content only.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

/**
 * 搜索的子句
 * 
 */
public class SearchClausesvo implements Serializable {
	private static final long serialVersionUID = 1L;
	public String type;
	public String content;
	public String contentId;

	public SearchClausesvo(String type, String content, String contentId) {
		super();
		this.type = type;
		this.content = content;
		this.contentId = contentId;
	}

	public SearchClausesvo() {
		super();
	}

	@Override
	public String toString() {
		// contentId is left out of this text.
		return "SearchClausesvo [type=" + type + ", content=" + content + "]";
	}

	/**
	 * Static, so it returns 1 without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

}
