/*
 * Holds one gift that can be bought with credit or money, with all six fields set by the
 * constructor; limit_count is kept as text while both prices are ints.
 */
package com.torravik.movie.yod_v3.vo;

public class CreditGiftVo {
	public int id_pic_gift;
	public String limit_count;
	public String tips_gift;
	public String name_gift;
	public int price_credit;
	public int price_money;
	public CreditGiftVo(int id_pic_gift, String limit_count, String tips_gift,
			String name_gift, int price_credit, int price_money) {
		super();
		this.id_pic_gift = id_pic_gift;
		this.limit_count = limit_count;
		this.tips_gift = tips_gift;
		this.name_gift = name_gift;
		this.price_credit = price_credit;
		this.price_money = price_money;
	}
	
}
