/*
 * Holds a refund request's status and tip, both set once by the constructor.
 */
package com.torravik.movie.yod_v3.vo;

public class GoToRefundVo {
	/**
	 * status:状态（ open:申请处理中，   succ:兑换成功   fail：兑换失败  notKong:没有找到兑换订单）
	 */
	public String status;
	public String tip;
	public GoToRefundVo(String status, String tip) {
		super();
		this.status = status;
		this.tip = tip;
	}	
}
