/*
 * Holds the result of exchanging credit for a coupon. The all-field constructor fills it in one
 * call, and toString prints it field by field for logging.
 */
package com.torravik.movie.yod_v3.vo;

public class CouponExchangeVo {

	public int status;//1表示足够花费2表示积分不足,服务器返回“capital”表示不足的部分钱
	public String resultInfo;//1表示兑换成功，返回优惠券的名字文字描述；已经兑换过返回错误结果码；2表示积分不足
	public double shortfall;//不足的钱数,保单位为几毛钱
	public String couponId;//优惠券ID,用作请求吊起支付宝或银联时的订单号
	public int couponType;//测试暂时设为0,优惠券的价钱
	public String validTime;//优惠券有效期
	public String orderStatus;//订单状态，可能为“fail”或“created”或“pending”
	public String requestid;
	public String tn;
	public String respMsg;//用来描述失败的原因，可能为"该用户积分不足"，"用户不存在"！
	public int couponNum;//优惠券数量
	/**
	 * The eleven arguments map one-to-one onto the fields in declaration order, so swapping two
	 * String arguments such as couponId and validTime would compile without error.
	 */
	public CouponExchangeVo(int status, String resultInfo, double shortfall,
			String couponId, int couponType, String validTime,
			String orderStatus, String requestid, String tn, String respMsg,
			int couponNum) {
		super();
		this.status = status;
		this.resultInfo = resultInfo;
		this.shortfall = shortfall;
		this.couponId = couponId;
		this.couponType = couponType;
		this.validTime = validTime;
		this.orderStatus = orderStatus;
		this.requestid = requestid;
		this.tn = tn;
		this.respMsg = respMsg;
		this.couponNum = couponNum;
	}
	/**
	 * String fields are wrapped in single quotes, so null prints as 'null' and an empty value as
	 * '', which keeps the two apart in logs.
	 */
	@Override
	public String toString() {
		return "CouponExchangeVo{status=" + status + ", resultInfo='"
				+ resultInfo + "', shortfall=" + shortfall + ", couponId='"
				+ couponId + "', couponType=" + couponType + ", validTime='"
				+ validTime + "', orderStatus='" + orderStatus + "', requestid='"
				+ requestid + "', tn='" + tn + "', respMsg='" + respMsg
				+ "', couponNum=" + couponNum + "}";
	}

}
