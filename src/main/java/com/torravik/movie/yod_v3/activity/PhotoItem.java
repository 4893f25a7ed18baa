/*
 * A plain mutable holder for one photo entry. The constructor leaves storeStatus at 0, so a new
 * item counts as not collected until a caller sets it.
 */
package com.torravik.movie.yod_v3.activity;

/**
 * 一张剧照/海报/壁纸/表情（PHOTO_LIST 的一条）：path 是显示的大图，url 是原图地址（分享用），
 * storeStatus 1 = 已收藏。
 */
public class PhotoItem {

	public int agreeNum;
	public int photoId;
	public String url;
	public String path;
	public String description;
	public int photoType;
	public int storeStatus;

	public PhotoItem(int agreeNum, int photoId, String url, String path, String description, int photoType) {
		this.agreeNum = agreeNum;
		this.photoId = photoId;
		this.url = url;
		this.path = path;
		this.description = description;
		this.photoType = photoType;
	}
}
