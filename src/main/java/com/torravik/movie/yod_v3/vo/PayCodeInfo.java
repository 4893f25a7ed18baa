/*
 * Holds one payment option: an int type code, a code string and a float price.
 */
package com.torravik.movie.yod_v3.vo;

/**
 *
 * 支付方式
 * 
 */
public class PayCodeInfo{
	public int payCodeType;
	public String payCode;
	public float payPrice;
	
	public PayCodeInfo(){
		
	}

	/**
	 * Assigns the three values in the order type, code, price.
	 */
	public PayCodeInfo(int payCodeType, String payCode, float payPrice) {
		super();
		this.payCodeType = payCodeType;
		this.payCode = payCode;
		this.payPrice = payPrice;
	}
	
}
