/*
 * Holds a movie offered for credit, with its picture id, name and the credit needed, all set by
 * the constructor.
 */
package com.torravik.movie.yod_v3.vo;

public class CreditMoiveVo {
	public int id_pic;
	public String name_movie;
	public int credit2exchange;
	public CreditMoiveVo(int id_pic, String name_movie, int credit2exchange) {
		super();
		this.id_pic = id_pic;
		this.name_movie = name_movie;
		this.credit2exchange = credit2exchange;
	}
	
}
