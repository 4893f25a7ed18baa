/*
 * A plain payment holder; payCode is optional and stays null when the short constructor is used.
 */
package com.torravik.movie.yod_v3.vo;

/**
 * 一笔支付：商品名、金额（元）、订单号（requestId），移动支付另带计费代码。
 */
public class PayVo {
	public String subject;
	public String body;
	public String requestId;
	public String payCode;

	public PayVo(String subject, String body, String requestId) {
		// Delegates so every field is set in one place, with payCode null.
		this(subject, body, requestId, null);
	}

	public PayVo(String subject, String body, String requestId, String payCode) {
		this.subject = subject;
		this.body = body;
		this.requestId = requestId;
		this.payCode = payCode;
	}
}
