/*
 * Holds the result of an update check: version number, package name and address, change notes and
 * a force flag.
 */
package com.torravik.movie.yod_v3.vo;

/**
 * Android检查版本更新的VO
 * 
 */
public class CheckVerisonVo {

	public int versionCode;// 版本序号
	public String apkName;
	public String apkURL;// 地址
	public String desc;// 更新内容
	/**
	 * An int flag, not a boolean.
	 */
	public int isForce;// 是否是强制更新

	@Override
	public String toString() {
		return "CheckVerisonVo [versionCode=" + versionCode + ", apkName="
				+ apkName + ", apkURL=" + apkURL + ", desc=" + desc
				+ ", isForce=" + isForce + "]";
	}

}
