/*
 * Describes a refund offer: product charge id, title, prices and savings as text, a month value,
 * addition and push-addition amounts with units, validity and use times, a type text and a list of
 * selectable refund reasons. The full constructor takes all fifteen values; the empty one leaves
 * them null.
 */
package com.torravik.movie.yod_v3.vo;

import java.util.List;

public class RefundDealvo {
	
	/**
	 * 退款开发的实体类
	 */
	public RefundDealvo() {
		super();
	}
	
	/**
	 * reasonType is the eighth parameter, between addition and additionUnit, although it is
	 * assigned last; all fifteen are positional and fourteen are Strings, so a swapped pair still
	 * compiles.
	 */
	public RefundDealvo(String prodChargeId, String title, String oldPrice,
			String savePrice, String avgPrice, String month,String addition,
			List<ReasonType> reasonType,String additionUnit, String pushAddition,
			String pushAdditionUnit, String validTime, String useTime,
			String price,String type) {
		super();
		this.prodChargeId = prodChargeId;
		this.title = title;
		this.oldPrice = oldPrice;
		this.savePrice = savePrice;
		this.avgPrice = avgPrice;
		this.month = month;
		this.addition = addition;
		this.additionUnit = additionUnit;
		this.pushAddition = pushAddition;
		this.pushAdditionUnit = pushAdditionUnit;
		this.validTime = validTime;
		this.useTime = useTime;
		this.price = price;
		this.type = type;
		this.reasonType = reasonType;
	}

	public String prodChargeId ;
	public String title ;
	public String oldPrice ;//原价
	public  String savePrice ;//省去
	public  String avgPrice  ;
	public String month ;
	public  List<ReasonType> reasonType ;
	public String addition ;
	public String additionUnit ;
	public String pushAddition ;
	public String pushAdditionUnit ;
	public String validTime ;
	public  String useTime ;//使用时间
	public String price ;//价格总额
	public String type ;//判断状态
	
	/**
	 * Has only the two-argument constructor, which takes content before id.
	 */
	public static class ReasonType{
		
		public ReasonType(String content, String id) {
			super();
			this.content = content;
			this.id = id;
		}
		public  String content;//退款理由。。 多选一 
		public  String id;
		
	}

	/**
	 * reasonType prints through List.toString, and since ReasonType does not override toString
	 * each entry shows as its class name and hash code.
	 */
	@Override
	public String toString() {
		return "RefundDealvo [prodChargeId=" + prodChargeId + ", title="
				+ title + ", oldPrice=" + oldPrice + ", savePrice="
				+ savePrice + ", avgPrice=" + avgPrice + ", month=" + month
				+ ", addition=" + addition + ", additionUnit=" + additionUnit
				+ ", pushAddition=" + pushAddition + ", pushAdditionUnit="
				+ pushAdditionUnit + ", validTime=" + validTime + ", useTime="
				+ useTime + ", price=" + price + ", type=" + type
				+ ", reasonType=" + reasonType + "]";
	}
	             
}
