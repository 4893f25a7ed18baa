/*
 * Receives a tapped coupon's position and whether that tap cleared the selection.
 */
package com.torravik.movie.yod_v3.adapter;

/**
 * 优惠券列表里选中（isCancel false）或取消选中（isCancel true）一张券。
 */
public interface CouponSelectListener {
	void onCouponSelected(int position, boolean isCancel);
}
