/*
 * Carries an app update's version name and apk text, which toString prints together.
 */
package com.torravik.movie.yod_v3.vo;

/**
 * 应用更新的实体类
 *
 */
public class NewVersion {
	
	public String newVersionName;
	public String apk;
	
	@Override
	public String toString() {
		return "NewVersion [newVersionName=" + newVersionName + ", apk=" + apk
				+ "]";
	}
	
}
