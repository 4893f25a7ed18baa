/*
 * Holds one product exchange record with all fourteen fields as Strings. They are set either all
 * at once by the constructor or one by one after the no-argument constructor.
 */
package com.torravik.movie.yod_v3.vo;

import java.io.Serializable;

public class ExchangeProductVo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Numbers such as exchangeNum, exchangeScore and giveNum, and the start and end times, are
	 * text, so callers parse them as needed.
	 */
	public String id,name,exchangeNum,exchangeUnit,exchangeScore
	,giveNum,giveUnit,startTime,endTime,status,failreason,tip,giveType,title;
	

	/**
	 * Arguments go to the fields of the same name. Since all are Strings, the compiler cannot
	 * catch two swapped arguments.
	 */
	public ExchangeProductVo(String id, String name, String exchangeNum,
			String exchangeUnit, String exchangeScore, String giveNum,
			String giveUnit, String startTime, String endTime, String status,
			String failreason, String tip, String giveType,String title) {
		super();
		this.id = id;
		this.name = name;
		this.exchangeNum = exchangeNum;
		this.exchangeUnit = exchangeUnit;
		this.exchangeScore = exchangeScore;
		this.giveNum = giveNum;
		this.giveUnit = giveUnit;
		this.startTime = startTime;
		this.endTime = endTime;
		this.status = status;
		this.failreason = failreason;
		this.tip = tip;
		this.giveType = giveType;
		this.title=title;
	}
	public ExchangeProductVo() {
		super();
	}
	/**
	 * Prints every field except title.
	 */
	@Override
	public String toString() {
		return "ExchangeProductVo [id=" + id + ", name=" + name
				+ ", exchangeNum=" + exchangeNum + ", exchangeUnit="
				+ exchangeUnit + ", exchangeScore=" + exchangeScore
				+ ", giveNum=" + giveNum + ", giveUnit=" + giveUnit
				+ ", startTime=" + startTime + ", endTime=" + endTime
				+ ", status=" + status + ", failreason=" + failreason
				+ ", tip=" + tip + ", giveType=" + giveType + "]";
	}
	
	
}
