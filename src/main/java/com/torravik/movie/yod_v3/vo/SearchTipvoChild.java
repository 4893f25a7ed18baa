/*
 * One search suggestion entry: its display name, an asset id, and an integer type code that tells
 * the kinds of entry apart.
 */
package com.torravik.movie.yod_v3.vo;

public class SearchTipvoChild {
	public String name; 	   //词条名称
	public String assetId;
	public int type; 	   //词条的类型
	public SearchTipvoChild(String name, String assetId, int type) {
		super();
		this.name = name;
		this.assetId = assetId;
		this.type = type;
	}
	 public SearchTipvoChild(){}
}
