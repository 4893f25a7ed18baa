/*
 * Global flags the profile screens read and write directly; all three start false.
 */
package com.torravik.movie.yod_v3.fragment;

/**
 * 个人页面看的是谁：自己（默认），还是另一位用户（UserUtil 的 alternate user id）。
 * 三个名字是各页面对同一件事的叫法。
 */
public class AppSettings {
	/** 以游客身份看（没有自己的数据） */
	public static boolean isGuestMode = false;
	/** 看另一位用户的页面 */
	public static boolean useAlternateUserId = false;
	public static boolean useUserId = false;
}
