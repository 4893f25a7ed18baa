/*
 * Serves two uses of one gift type. The nine-argument constructor builds a catalog entry, and the
 * four-argument one builds a user's exchange record by setting only name, status, orderId and
 * failreason. Fields that the chosen constructor does not set stay null or 0.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class ExchangeGiftVo implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Scores, counts and price are kept as Strings, so callers must parse them before doing
	 * arithmetic.
	 */
	public String exchangeScore, explain;//兑换积分,说明
	public int id;//商品ID
	public String name;//名称
	public String posterImg;//图片地址
	public String presentNum;//赠送数量
	public String presentUnit;//赠送单位：天，个
	public String price;//市场价格
	public String listImg;//商品海报
	//我的兑换商品
	public String status;//status:状态（ open:申请处理中，   succ:申请成功   fail：申请失败）
	public String orderId;//订单id
	public String failreason;//失败原因
	public ExchangeGiftVo(String exchangeScore, String explain, int id,
			String name, String posterImg, String presentNum,
			String presentUnit, String price,String listImg) {
		super();
		this.exchangeScore = exchangeScore;
		this.explain = explain;
		this.id = id;
		this.name = name;
		this.posterImg = posterImg;
		this.presentNum = presentNum;
		this.presentUnit = presentUnit;
		this.price = price;
		this.listImg=listImg;
	}
	public ExchangeGiftVo() {
	}
	/**
	 * Prints the record fields status, orderId and failreason along with the catalog fields, but
	 * not listImg.
	 */
	@Override
	public String toString() {
		return "ExchangeGiftVo [exchangeScore=" + exchangeScore
				+ ", explain=" + explain + ", id=" + id + ", name=" + name
				+ ", posterImg=" + posterImg + ", presentNum=" + presentNum
				+ ", presentUnit=" + presentUnit + ", price=" + price +
				", status=" + status + ", orderId=" + orderId + ", failreason=" + failreason
				 + "]";
	}
	public ExchangeGiftVo(String name, String status, String orderId,
			String failreason) {
		super();
		this.name = name;
		this.status = status;
		this.orderId = orderId;
		this.failreason = failreason;
	}

}
