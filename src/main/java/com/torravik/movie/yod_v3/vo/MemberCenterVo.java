/*
 * Wraps one YodProduct, created when the object is built so the field starts non-null.
 */
package com.torravik.movie.yod_v3.vo;

public class MemberCenterVo {
	public YodProduct yodProduct = new YodProduct();
}
